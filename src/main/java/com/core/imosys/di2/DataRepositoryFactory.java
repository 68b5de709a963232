/*
 * Supplies the DataManager interface. It takes an AppDataManager from its provider and passes it
 * through AppModule.provideDataRepository, which returns it unchanged, so consumers see the
 * interface type only. Whether repeated gets share one AppDataManager depends entirely on the
 * provider.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.data.AppDataManager;
import com.core.imosys.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is used by Dagger to construct instances of type
 * {@link DataManager}.
 */
public final class DataRepositoryFactory implements Factory {
    private final AppModule module;
    private final Provider<AppDataManager> provider;

    public DataRepositoryFactory(AppModule module, Provider<AppDataManager> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<DataManager> create(AppModule module, Provider<AppDataManager> provider) {
        return new DataRepositoryFactory(module, provider);
    }

    /**
     * provider.get() runs first, so any failure while building AppDataManager surfaces here before
     * the null check.
     */
    public DataManager provideDataRepository() {
        return checkNotNull(
                module.provideDataRepository(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideDataRepository();
    }
}
