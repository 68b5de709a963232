/*
 * Dagger factory that builds SharedPrefStore objects from a Context provider and a provider of the
 * preferences file name.
 */
package com.core.imosys.data.prefs;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() call builds a new SharedPrefStore from fresh provider values; nothing is cached.
 */
public final class SharedPrefStoreFactory implements Factory<SharedPrefStore> {
  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  public SharedPrefStoreFactory(Provider<Context> contextProvider, Provider<String> nameProvider) {
    // The asserts only run when Java assertions are enabled. Otherwise a null provider gets past
    // this point and only fails later, in newInstance.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert nameProvider != null;
    this.nameProvider = nameProvider;
  }

  public SharedPrefStore newInstance() {
    return new SharedPrefStore(
        contextProvider.get(),
        nameProvider.get());
  }

  @Override
  public SharedPrefStore get() {
    return newInstance();
  }

  /**
   * Static entry point that returns the factory typed as Factory, the same as calling the
   * constructor.
   */
  public static Factory<SharedPrefStore> create(
      Provider<Context> contextProvider, Provider<String> nameProvider) {
    return new SharedPrefStoreFactory(contextProvider, nameProvider);
  }
}
