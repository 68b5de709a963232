/*
 * Supplies a Gson configured by AppModule.provideGson. That method builds a new Gson on every
 * call, so each get returns a separate but identically configured instance, and a null result
 * throws a NullPointerException.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.gson.Gson;

import dagger.internal.Factory;

/**
 * This class is used by Dagger to construct instances of type
 * {@link Gson}.
 */
public final class GsonFactory implements Factory {
    private final AppModule module;

    public GsonFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Gson> create(AppModule module) {
        return new GsonFactory(module);
    }

    public Gson provideGson() {
        return checkNotNull(
                module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns Object because Factory is implemented raw; create exposes it as Factory<Gson>.
     */
    @Override
    public Object get() {
        return provideGson();
    }
}
