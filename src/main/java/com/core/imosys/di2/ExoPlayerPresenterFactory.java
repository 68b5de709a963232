/*
 * Supplies the player screen's PlayerPresenter interface. Each get takes a PlayerPresenterImpl
 * from the provider, passes it unchanged through ActivityModule.asExoPlayerPresenter, and throws a
 * NullPointerException if the result is null. Sharing one presenter between gets depends on the
 * provider.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.exoplayer.PlayerPresenter;
import com.core.imosys.exoplayer.PlayerPresenterImpl;
import com.core.imosys.exoplayer.PlayerMvpView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is used by Dagger to construct instances of type
 * {@link PlayerPresenter}.
 */
public final class ExoPlayerPresenterFactory implements Factory {
    private final ActivityModule module;
    private final Provider<PlayerPresenterImpl<PlayerMvpView>> provider;

    public ExoPlayerPresenterFactory(
            ActivityModule module, Provider<PlayerPresenterImpl<PlayerMvpView>> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * Typed to the PlayerPresenter interface although the provider supplies PlayerPresenterImpl,
     * so this factory is where the implementation becomes the interface type.
     */
    public static Factory<PlayerPresenter<PlayerMvpView>> create(
            ActivityModule module, Provider<PlayerPresenterImpl<PlayerMvpView>> provider) {
        return new ExoPlayerPresenterFactory(module, provider);
    }

    /**
     * provider.get() is evaluated first, so failures building the implementation surface before
     * the null check.
     */
    public PlayerPresenter<PlayerMvpView> provideExoPlayerPresenter() {
        return checkNotNull(
                module.asExoPlayerPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideExoPlayerPresenter();
    }
}
