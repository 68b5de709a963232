/*
 * Supplies the Retrofit instance by gathering its three inputs from separate providers and handing
 * them to AppModule.provideRetrofit. Each get asks every provider again. With the AppModule-backed
 * Gson and OkHttpClient factories, that means each Retrofit gets its own new Gson and client
 * unless those providers are wrapped to cache. A null result throws a NullPointerException.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * This class is used by Dagger to construct instances of type
 * {@link Retrofit}.
 */
public final class RetrofitFactory implements Factory {
    private final AppModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Expected to yield a URL ending in a slash, since Retrofit's builder rejects any other base
     * URL.
     */
    private final Provider<String> baseUrlProvider;

    public RetrofitFactory(
            AppModule module,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<String> baseUrlProvider) {
        // Like every factory here, these asserts check the constructor arguments only when the JVM
        // runs with assertions enabled.
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert baseUrlProvider != null;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static Factory<Retrofit> create(
            AppModule module,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<String> baseUrlProvider) {
        return new RetrofitFactory(module, gsonProvider, okHttpClientProvider, baseUrlProvider);
    }

    /**
     * Java evaluates the arguments left to right, so Gson is built first, then the client, then
     * the base URL; an exception from any provider stops the Retrofit from being built.
     */
    public Retrofit provideRetrofit() {
        return checkNotNull(
                module.provideRetrofit(
                        gsonProvider.get(), okHttpClientProvider.get(), baseUrlProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideRetrofit();
    }
}
