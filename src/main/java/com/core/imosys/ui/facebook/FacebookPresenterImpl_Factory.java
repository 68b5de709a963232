/*
 * Builds FacebookPresenterImpl instances for dependency injection. Each request first constructs
 * the presenter from a DataManager and a CompositeDisposable taken from their providers, then
 * passes it to the members injector to fill any injected fields. No instance is cached, so every
 * get() returns a new presenter.
 */
package com.core.imosys.ui.facebook;

import com.core.imosys.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Type V is only threaded through to the presenter's generic type; the factory itself stores no
 * view.
 */
public final class FacebookPresenterImpl_Factory<V extends FacebookMvpView> implements Factory {
  private final MembersInjector<FacebookPresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public FacebookPresenterImpl_Factory(MembersInjector<FacebookPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // The asserts run only when assertions are enabled; with them off, a null provider is stored
    // and fails later in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends FacebookMvpView> Factory<FacebookPresenterImpl<V>> create(
      MembersInjector<FacebookPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // The static creator just forwards to the constructor so that callers can get a typed Factory
    // for a chosen V.
    return new FacebookPresenterImpl_Factory<V>(membersInjector, dataManagerProvider, compositeDisposableProvider);
  }

  @Override
  public Object get() {
    // get() delegates to newInstance, so any scoping or caching has to come from whoever holds
    // this factory.
    return newInstance();
  }

  public FacebookPresenterImpl<V> newInstance() {
    // Constructor arguments are resolved first, each from a fresh provider get(), and field
    // injection runs on the built object, so injected fields are not yet set while the constructor
    // runs.
    return MembersInjectors
        .injectMembers(membersInjector,
            new FacebookPresenterImpl<V>(dataManagerProvider.get(), compositeDisposableProvider.get()));
  }
}
