package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

/**
 * This class is used by Dagger to construct instances of type
 * {@link io.reactivex.a.a}.
 */
public final class CompositeDisposableFactory implements Factory {
    /**
     * The module whose provideCompositeDisposable runs on every get. This factory stores no
     * instance itself.
     */
    private final ActivityModule module;

    public CompositeDisposableFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<io.reactivex.a.a> create(ActivityModule module) {
        return new CompositeDisposableFactory(module);
    }

    /**
     * Throws with the shown message if the module returns null, so injection never receives null
     * here.
     */
    public io.reactivex.a.a provideCompositeDisposable() {
        return checkNotNull(
                module.provideCompositeDisposable(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideCompositeDisposable();
    }
}
