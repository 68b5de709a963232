/*
 * Builds DemoPresenter instances for dependency injection. Each request constructs a presenter
 * from a DataManager and a CompositeDisposable taken from their providers, then passes it to the
 * members injector for field injection. No instance is cached, so every get() yields a new
 * presenter.
 */
package com.core.imosys.ui.fragement_demo;

import com.core.imosys.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DemoPresenter_Factory<V extends DemoMvpView> implements Factory {
  private final MembersInjector<DemoPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DemoPresenter_Factory(MembersInjector<DemoPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // The asserts check for null only when assertions are enabled; otherwise a null provider fails
    // later in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends DemoMvpView> Factory<DemoPresenter<V>> create(
      MembersInjector<DemoPresenter<V>> membersInjector, Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Forwards to the constructor, fixing the generic type V for the returned Factory.
    return new DemoPresenter_Factory<V>(membersInjector, dataManagerProvider, compositeDisposableProvider);
  }

  @Override
  public Object get() {
    // get() builds a new presenter on every call, so any reuse must come from the caller's scope.
    return newInstance();
  }

  public DemoPresenter<V> newInstance() {
    // Providers are read at build time, not at factory creation, and members are injected after
    // the constructor, so injected fields are unset during construction.
    return MembersInjectors
        .injectMembers(membersInjector,
            new DemoPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get()));
  }
}
