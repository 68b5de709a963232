/*
 * Builds a DetailPresenter from a data manager and a composite disposable taken from providers,
 * then runs a members injector on the new object before handing it out. get() delegates to
 * createPresenter, so each call yields a new presenter. The static create method only wraps the
 * constructor.
 */
package com.core.imosys.ui.detail2;

import com.core.imosys.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DetailPresenter_Factory<V extends DetailMvpView> implements Factory {
  /**
   * Applied to each new presenter after construction, for any injected fields it declares.
   */
  private final MembersInjector<DetailPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DetailPresenter_Factory(
      MembersInjector<DetailPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null argument surfaces in
    // createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Provider values are read on every call, so each presenter gets whatever the providers return
   * at that moment.
   */
  public DetailPresenter<V> createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new DetailPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends DetailMvpView> Factory<DetailPresenter<V>> create(
      MembersInjector<DetailPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DetailPresenter_Factory<V>(
        membersInjector, dataManagerProvider, compositeDisposableProvider);
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
