/*
 * Supplies the detail2 package's presenter interface. It takes the concrete detail2
 * DetailPresenter from its provider and passes it through ActivityModule.provideDetail2Presenter,
 * which returns it unchanged. A null result throws a NullPointerException. Each get asks the
 * provider again, so instance reuse is up to that provider.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.ui.detail2.DetailMvpPresenter;
import com.core.imosys.ui.detail2.DetailMvpView;
import com.core.imosys.ui.detail2.DetailPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is used by Dagger to construct instances of type
 * {@link DetailMvpPresenter}.
 */
public final class Detail2PresenterFactory implements Factory {
    private final ActivityModule module;
    /**
     * This is the detail2 DetailPresenter, a concrete class, not the detail package's interface of
     * the same name.
     */
    private final Provider<DetailPresenter<DetailMvpView>> provider;

    public Detail2PresenterFactory(
            ActivityModule module, Provider<DetailPresenter<DetailMvpView>> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<DetailMvpPresenter<DetailMvpView>> create(
            ActivityModule module, Provider<DetailPresenter<DetailMvpView>> provider) {
        return new Detail2PresenterFactory(module, provider);
    }

    /**
     * Calls the module's provideDetail2Presenter rather than an as-prefixed method, because that
     * is the name ActivityModule gives this binding.
     */
    public DetailMvpPresenter<DetailMvpView> provideDetail2Presenter() {
        return checkNotNull(
                module.provideDetail2Presenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideDetail2Presenter();
    }
}
