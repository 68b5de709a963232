/*
 * Dagger factory that builds a PlayerPresenterImpl on each get call. It takes the data manager and
 * the disposable container from their providers, constructs the presenter with them, then runs the
 * members injector on the new object and returns it. Constructor arguments are therefore in place
 * before any field injection happens.
 */
package com.core.imosys.exoplayer;

import com.core.imosys.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PlayerPresenterImpl_Factory<V extends PlayerMvpView> implements Factory<PlayerPresenterImpl<V>> {
  private final MembersInjector<PlayerPresenterImpl<V>> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PlayerPresenterImpl_Factory(MembersInjector<PlayerPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts check for null arguments only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PlayerPresenterImpl<V> get() {
    // Each call builds a new presenter and asks both providers again for their values.
    return MembersInjectors.injectMembers(membersInjector, new PlayerPresenterImpl<V>(dataManagerProvider.get(), compositeDisposableProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as Factory.
   */
  public static <V extends PlayerMvpView> Factory<PlayerPresenterImpl<V>> create(MembersInjector<PlayerPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PlayerPresenterImpl_Factory<>(membersInjector, dataManagerProvider, compositeDisposableProvider);
  }
}
