/*
 * Supplies the SplashPresenter interface. Each get takes a SplashPresenterImpl from the provider
 * and passes it through ActivityModule.asSplashPresenter, which returns it unchanged. A null
 * result throws a NullPointerException. Reuse of one presenter across gets depends on the
 * provider.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.ui.splash.SplashPresenter;
import com.core.imosys.ui.splash.SplashPresenterImpl;
import com.core.imosys.ui.splash.SplashView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is used by Dagger to construct instances of type
 * {@link SplashPresenter}.
 */
public final class SplashPresenterFactory implements Factory {
    private final ActivityModule module;
    private final Provider<SplashPresenterImpl<SplashView>> provider;

    public SplashPresenterFactory(
            ActivityModule module, Provider<SplashPresenterImpl<SplashView>> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * Typed to the SplashPresenter interface while the provider supplies SplashPresenterImpl, so
     * consumers of this factory see only the interface.
     */
    public static Factory<SplashPresenter<SplashView>> create(
            ActivityModule module, Provider<SplashPresenterImpl<SplashView>> provider) {
        return new SplashPresenterFactory(module, provider);
    }

    /**
     * provider.get() is evaluated before the module call and the null check, so failures building
     * the presenter surface here.
     */
    public SplashPresenter<SplashView> provideSplashPresenter() {
        return checkNotNull(
                module.asSplashPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideSplashPresenter();
    }
}
