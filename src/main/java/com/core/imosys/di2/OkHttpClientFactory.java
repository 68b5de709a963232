/*
 * Supplies the OkHttpClient from AppModule.provideOkHttpClient. That method builds a new client
 * with a body-level logging interceptor on every call, so each get yields a separate client. A
 * null result throws a NullPointerException.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

/**
 * This class is used by Dagger to construct instances of type
 * {@link OkHttpClient}.
 */
public final class OkHttpClientFactory implements Factory {
    private final AppModule module;

    public OkHttpClientFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<OkHttpClient> create(AppModule module) {
        return new OkHttpClientFactory(module);
    }

    public OkHttpClient provideOkHttpClient() {
        return checkNotNull(
                module.provideOkHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns Object because Factory is implemented raw; create exposes it as
     * Factory<OkHttpClient>.
     */
    @Override
    public Object get() {
        return provideOkHttpClient();
    }
}
