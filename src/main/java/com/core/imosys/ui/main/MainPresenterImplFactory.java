/*
 * Builds a MainPresenterImpl for the view type V. Each get() takes a fresh DataManager and
 * CompositeDisposable from the providers and passes them to the constructor. It then runs the
 * members injector over the new presenter before returning it. The factory holds only its three
 * collaborators, and callers obtain it through create.
 */
package com.core.imosys.ui.main;

import com.core.imosys.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainPresenterImplFactory<V extends MainView> implements Factory<MainPresenterImpl<V>> {
  private final MembersInjector<MainPresenterImpl<V>> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public MainPresenterImplFactory(
      MembersInjector<MainPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored as is and only surfaces when get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public MainPresenterImpl<V> get() {
    // Constructor injection comes first, then member injection on the already built presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MainPresenterImpl<V>(
            dataManagerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends MainView> Factory<MainPresenterImpl<V>> create(
      MembersInjector<MainPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MainPresenterImplFactory<V>(membersInjector, dataManagerProvider, compositeDisposableProvider);
  }
}
