/*
 * Builds a DownloadPresenter from a data manager and a composite disposable taken from providers,
 * then runs a members injector on it before returning it. Each get() call goes through
 * createPresenter and yields a new presenter, so each one starts with an empty nativeAds list and
 * an itemCount of zero.
 */
package com.core.imosys.ui.download;

import com.core.imosys.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DownloadPresenter_Factory<V extends DownloadMvpView> implements Factory {
  /**
   * Applied to each new presenter after construction.
   */
  private final MembersInjector<DownloadPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DownloadPresenter_Factory(
      MembersInjector<DownloadPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Active only when Java assertions are enabled; otherwise a null provider fails in
    // createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public DownloadPresenter<V> createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new DownloadPresenter<V>(dataManagerProvider.get(), compositeDisposableProvider.get()));
  }

  /**
   * A static entry point that only wraps the constructor.
   */
  public static <V extends DownloadMvpView> Factory<DownloadPresenter<V>> create(
      MembersInjector<DownloadPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DownloadPresenter_Factory<V>(
        membersInjector, dataManagerProvider, compositeDisposableProvider);
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
