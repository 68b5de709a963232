/*
 * Supplies the DemoMvpPresenter interface. Each get takes a DemoPresenter from the provider,
 * passes it unchanged through ActivityModule.asFragmentDemoPresenter, and throws a
 * NullPointerException if that yields null. Reuse of a single presenter across gets is decided by
 * the provider.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.ui.fragement_demo.DemoMvpPresenter;
import com.core.imosys.ui.fragement_demo.DemoMvpView;
import com.core.imosys.ui.fragement_demo.DemoPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is used by Dagger to construct instances of type
 * {@link DemoMvpPresenter}.
 */
public final class FragmentDemoPresenterFactory implements Factory {
    private final ActivityModule module;
    private final Provider<DemoPresenter<DemoMvpView>> provider;

    public FragmentDemoPresenterFactory(
            ActivityModule module, Provider<DemoPresenter<DemoMvpView>> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * Typed to the DemoMvpPresenter interface while the provider supplies the concrete
     * DemoPresenter; this factory is where the narrowing happens.
     */
    public static Factory<DemoMvpPresenter<DemoMvpView>> create(
            ActivityModule module, Provider<DemoPresenter<DemoMvpView>> provider) {
        return new FragmentDemoPresenterFactory(module, provider);
    }

    /**
     * The provider is asked once per call, so a provider that builds a new DemoPresenter each time
     * gives every caller its own presenter.
     */
    public DemoMvpPresenter<DemoMvpView> provideFragmentDemoPresenter() {
        return checkNotNull(
                module.asFragmentDemoPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideFragmentDemoPresenter();
    }
}
