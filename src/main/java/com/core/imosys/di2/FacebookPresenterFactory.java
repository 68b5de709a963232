/*
 * Supplies the FacebookPresenter interface. Each get takes a FacebookPresenterImpl from the
 * provider and passes it through ActivityModule.provideFacebookPresenter, which returns it
 * unchanged. A null result throws a NullPointerException. Whether repeated gets share one
 * presenter depends on the provider.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.ui.facebook.FacebookMvpView;
import com.core.imosys.ui.facebook.FacebookPresenter;
import com.core.imosys.ui.facebook.FacebookPresenterImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is used by Dagger to construct instances of type
 * {@link FacebookPresenter}.
 */
public final class FacebookPresenterFactory implements Factory {
    private final ActivityModule module;
    private final Provider<FacebookPresenterImpl<FacebookMvpView>> provider;

    public FacebookPresenterFactory(
            ActivityModule module, Provider<FacebookPresenterImpl<FacebookMvpView>> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * The factory exposes the interface type while its provider is typed to FacebookPresenterImpl,
     * so consumers never depend on the implementation.
     */
    public static Factory<FacebookPresenter<FacebookMvpView>> create(
            ActivityModule module, Provider<FacebookPresenterImpl<FacebookMvpView>> provider) {
        return new FacebookPresenterFactory(module, provider);
    }

    /**
     * Calls the module's provideFacebookPresenter, which unlike most bindings in ActivityModule is
     * not prefixed with as.
     */
    public FacebookPresenter<FacebookMvpView> provideFacebookPresenter() {
        return checkNotNull(
                module.provideFacebookPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideFacebookPresenter();
    }
}
