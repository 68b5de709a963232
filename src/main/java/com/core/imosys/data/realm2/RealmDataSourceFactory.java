/*
 * Dagger factory that builds a RealmDataSource from a Context provider. Each get call constructs a
 * new one, which runs Realm.init and opens the Realm again.
 */
package com.core.imosys.data.realm2;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RealmDataSourceFactory implements Factory<RealmDataSource> {
  private final Provider<Context> contextProvider;

  public RealmDataSourceFactory(Provider<Context> contextProvider) {
    // This check only runs when Java assertions are enabled. Otherwise a null provider fails
    // later, in newInstance.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public RealmDataSource newInstance() {
    return new RealmDataSource(contextProvider.get());
  }

  @Override
  public RealmDataSource get() {
    return newInstance();
  }

  public static Factory<RealmDataSource> create(Provider<Context> contextProvider) {
    return new RealmDataSourceFactory(contextProvider);
  }
}
