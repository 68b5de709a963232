package com.core.imosys.ui.main;

import com.core.imosys.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainPresenter2Factory<V extends MainView> implements Factory<MainPresenter2<V>> {
  private final MembersInjector<MainPresenter2<V>> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public MainPresenter2Factory(
      MembersInjector<MainPresenter2<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public MainPresenter2<V> get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new MainPresenter2<V>(
            dataManagerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends MainView> Factory<MainPresenter2<V>> create(
      MembersInjector<MainPresenter2<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MainPresenter2Factory<V>(membersInjector, dataManagerProvider, compositeDisposableProvider);
  }
}
