/*
 * Supplies the DataSource interface. Each get takes a RealmDataSource from the provider and
 * returns it through AppModule.provideRepository unchanged. A null result throws a
 * NullPointerException. Whether repeated gets share one data source depends on the provider.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.data.realm2.DataSource;
import com.core.imosys.data.realm2.RealmDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is used by Dagger to construct instances of type
 * {@link DataSource}.
 */
public final class RepositoryFactory implements Factory {
    private final AppModule module;
    private final Provider<RealmDataSource> provider;

    public RepositoryFactory(
            AppModule module, Provider<RealmDataSource> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<DataSource> create(
            AppModule module, Provider<RealmDataSource> provider) {
        return new RepositoryFactory(module, provider);
    }

    /**
     * The provider is asked on every call, so an unscoped provider gives each consumer its own
     * RealmDataSource.
     */
    public DataSource provideRepository() {
        return checkNotNull(
                module.provideRepository(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideRepository();
    }
}
