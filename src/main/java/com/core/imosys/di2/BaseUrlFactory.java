/*
 * Supplies the base URL string from AppModule.provideBaseUrl. RetrofitFactory consumes it through
 * a Provider<String>, and a null value fails here with a NullPointerException before Retrofit is
 * built.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

/**
 * This class is used by Dagger to construct the base URL {@link String}.
 */
public final class BaseUrlFactory implements Factory {
    private final AppModule module;

    public BaseUrlFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new BaseUrlFactory(module);
    }

    public String provideBaseUrl() {
        return checkNotNull(
                module.provideBaseUrl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns Object because Factory is implemented raw; create exposes it as Factory<String>.
     */
    @Override
    public Object get() {
        return provideBaseUrl();
    }
}
