/*
 * Supplies the NetworkMarker service. It takes a Retrofit from its provider and hands it to
 * AppModule.provideApiService, which builds the implementation, and it throws a
 * NullPointerException if the result is null. Each get repeats the whole chain, so any reuse of
 * the service depends on the provider and the caller.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.data.network.NetworkMarker;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This class is used by Dagger to construct instances of type
 * {@link NetworkMarker}.
 */
public final class ApiServiceFactory implements Factory {
    private final AppModule module;
    private final Provider<Retrofit> provider;

    public ApiServiceFactory(AppModule module, Provider<Retrofit> provider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
        // stored and fails on the first get.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<NetworkMarker> create(AppModule module, Provider<Retrofit> provider) {
        return new ApiServiceFactory(module, provider);
    }

    public NetworkMarker provideApiService() {
        return checkNotNull(
                module.provideApiService(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideApiService();
    }
}
