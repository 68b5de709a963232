package com.core.imosys.data.realm2;

import android.content.Context;

import dagger.internal.b;
import javax.a.a;

/**
 * Each call builds a new RealmDataSource and repeats all of its constructor setup.
 */
public final class RealmDataSourceFactory implements b<RealmDataSource> {
  private final a<Context> contextProvider;

  public RealmDataSourceFactory(a<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public RealmDataSource newInstance() {
    return new RealmDataSource(contextProvider.b());
  }

  @Override
  public RealmDataSource b() {
    return newInstance();
  }

  public static b<RealmDataSource> create(a<Context> contextProvider) {
    return new RealmDataSourceFactory(contextProvider);
  }
}
