package com.core.imosys.data.prefs;

import android.content.Context;

import dagger.internal.b;
import javax.a.a;

/**
 * Every b() call builds a new SharedPrefStore from fresh provider values; nothing is cached.
 */
public final class SharedPrefStoreFactory implements b<SharedPrefStore> {
  private final a<Context> contextProvider;

  private final a<String> nameProvider;

  public SharedPrefStoreFactory(a<Context> contextProvider, a<String> nameProvider) {
    // assert only runs when assertions are enabled; otherwise a null provider is kept and fails on
    // the first newInstance().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert nameProvider != null;
    this.nameProvider = nameProvider;
  }

  public SharedPrefStore newInstance() {
    return new SharedPrefStore(
        contextProvider.b(),
        nameProvider.b());
  }

  @Override
  public SharedPrefStore b() {
    return newInstance();
  }

  public static b<SharedPrefStore> create(
      a<Context> contextProvider, a<String> nameProvider) {
    return new SharedPrefStoreFactory(contextProvider, nameProvider);
  }
}
