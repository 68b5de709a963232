package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.ui.main.MainPresenter;
import com.core.imosys.ui.main.MainPresenterImpl;
import com.core.imosys.ui.main.MainView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is used by Dagger to construct instances of type
 * {@link MainPresenter}.
 */
public final class MainPresenterFactory implements Factory {
    private final ActivityModule module;
    /**
     * Supplies MainPresenterImpl, the class bound to the MainPresenter interface. It is asked once
     * per provideMainPresenter call.
     */
    private final Provider<MainPresenterImpl<MainView>> provider;

    public MainPresenterFactory(
            ActivityModule module,
            Provider<MainPresenterImpl<MainView>> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<MainPresenter<MainView>> create(
            ActivityModule module,
            Provider<MainPresenterImpl<MainView>> provider) {
        return new MainPresenterFactory(module, provider);
    }

    /**
     * Gets the implementation and returns it through the module's binding method. Throws with the
     * shown message if the result is null.
     */
    public MainPresenter<MainView> provideMainPresenter() {
        return checkNotNull(
                module.asMainPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideMainPresenter();
    }
}
