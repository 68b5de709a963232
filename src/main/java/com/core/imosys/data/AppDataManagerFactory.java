/*
 * Builds AppDataManager instances for a Dagger graph from four providers, one per constructor
 * argument. The graph supplies the providers once, through the constructor or create(), and get()
 * later pulls a value from each to build the manager.
 */
package com.core.imosys.data;

import android.content.Context;

import com.core.imosys.data.network.NetworkMarker;
import com.core.imosys.data.prefs.PrefStore;
import com.core.imosys.data.realm2.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This is factory class for adding an {@link AppDataManager} to the dependency graph.
 */
public final class AppDataManagerFactory implements Factory<AppDataManager> {
  private final Provider<Context> contextProvider;
  private final Provider<PrefStore> preferencesProvider;
  private final Provider<NetworkMarker> networkProvider;
  private final Provider<DataSource> storageProvider;

  public AppDataManagerFactory(Provider<Context> contextProvider, Provider<PrefStore> preferencesProvider,
      Provider<NetworkMarker> networkProvider, Provider<DataSource> storageProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails only when get() is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  /**
   * Each call builds a new AppDataManager and calls get() on every provider, so whether
   * collaborators are shared depends on how those providers are scoped.
   */
  @Override
  public AppDataManager get() {
    return new AppDataManager(
        contextProvider.get(), preferencesProvider.get(), networkProvider.get(), storageProvider.get());
  }

  /**
   * Static shortcut equivalent to calling the constructor, typed as the Factory interface.
   */
  public static Factory<AppDataManager> create(Provider<Context> contextProvider,
      Provider<PrefStore> preferencesProvider, Provider<NetworkMarker> networkProvider,
      Provider<DataSource> storageProvider) {
    return new AppDataManagerFactory(
        contextProvider, preferencesProvider, networkProvider, storageProvider);
  }
}
