/*
 * Supplies the PrefStore interface. Each get takes a SharedPrefStore from its provider and passes
 * it through AppModule.providePrefStore, which returns it unchanged. A null result throws a
 * NullPointerException. Whether gets share one store depends on the provider.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.data.prefs.PrefStore;
import com.core.imosys.data.prefs.SharedPrefStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is used by Dagger to construct instances of type
 * {@link PrefStore}.
 */
public final class PrefStoreFactory implements Factory {
    private final AppModule module;
    private final Provider<SharedPrefStore> provider;

    public PrefStoreFactory(AppModule module, Provider<SharedPrefStore> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<PrefStore> create(
            AppModule module, Provider<SharedPrefStore> provider) {
        return new PrefStoreFactory(module, provider);
    }

    /**
     * provider.get() runs before the module call, so a failure building SharedPrefStore surfaces
     * here.
     */
    public PrefStore providePrefStore() {
        return checkNotNull(
                module.providePrefStore(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return providePrefStore();
    }
}
