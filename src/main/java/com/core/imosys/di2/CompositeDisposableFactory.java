/*
 * Supplies a CompositeDisposable from ActivityModule. The module builds a new container on every
 * call, so each get yields a separate one. Code that needs one shared container must keep the
 * instance it received instead of asking again.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

/**
 * This class is used by Dagger to construct instances of type
 * {@link CompositeDisposable}.
 */
public final class CompositeDisposableFactory implements Factory {
    private final ActivityModule module;

    public CompositeDisposableFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<CompositeDisposable> create(ActivityModule module) {
        return new CompositeDisposableFactory(module);
    }

    public CompositeDisposable provideCompositeDisposable() {
        return checkNotNull(
                module.provideCompositeDisposable(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns Object because Factory is implemented raw; create exposes the class as
     * Factory<CompositeDisposable>.
     */
    @Override
    public Object get() {
        return provideCompositeDisposable();
    }
}
