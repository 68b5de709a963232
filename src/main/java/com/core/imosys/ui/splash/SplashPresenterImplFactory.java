/*
 * Builds SplashPresenterImpl instances: each get call asks both providers for a data manager and a
 * disposable container, constructs the presenter with them, then runs the members injector over it
 * before returning it. The static create method takes the same three arguments as the constructor
 * and only calls it.
 */
package com.core.imosys.ui.splash;

import com.core.imosys.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashPresenterImplFactory<V extends SplashView> implements Factory<SplashPresenterImpl<V>> {
  private final MembersInjector<SplashPresenterImpl<V>> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SplashPresenterImplFactory(
      MembersInjector<SplashPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These checks run only when assertions are enabled; with them off, the arguments are stored
    // as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SplashPresenterImpl<V> get() {
    // Construction comes first and field injection second, so injected fields are set on an
    // already built presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SplashPresenterImpl<V>(
            dataManagerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends SplashView> Factory<SplashPresenterImpl<V>> create(
      MembersInjector<SplashPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SplashPresenterImplFactory<V>(membersInjector, dataManagerProvider, compositeDisposableProvider);
  }
}
