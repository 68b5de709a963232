/*
 * Supplies the detail screen's DetailPresenter interface. Each get takes a DetailPresenterImpl
 * from the provider, passes it through ActivityModule.asDetailPresenter unchanged, and throws a
 * NullPointerException if that yields null. Reuse of one presenter across gets depends on the
 * provider.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.ui.detail.DetailPresenter;
import com.core.imosys.ui.detail.DetailPresenterImpl;
import com.core.imosys.ui.detail.DetailView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is used by Dagger to construct instances of type
 * {@link DetailPresenter}.
 */
public final class DetailPresenterFactory implements Factory {
    private final ActivityModule module;
    private final Provider<DetailPresenterImpl<DetailView>> provider;

    public DetailPresenterFactory(
            ActivityModule module, Provider<DetailPresenterImpl<DetailView>> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * The return type is the interface while the provider is typed to the implementation; this
     * factory is the point where the implementation is narrowed to the interface.
     */
    public static Factory<DetailPresenter<DetailView>> create(
            ActivityModule module, Provider<DetailPresenterImpl<DetailView>> provider) {
        return new DetailPresenterFactory(module, provider);
    }

    /**
     * provider.get() runs before the module call, so errors building the presenter surface here.
     */
    public DetailPresenter<DetailView> provideDetailPresenter() {
        return checkNotNull(
                module.asDetailPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideDetailPresenter();
    }
}
