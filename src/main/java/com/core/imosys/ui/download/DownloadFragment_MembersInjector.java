/*
 * Fills the presenter field of a DownloadFragment from a provider, which is asked for a value each
 * time; onViewReady triggers this through inject.
 */
package com.core.imosys.ui.download;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadFragment_MembersInjector implements MembersInjector<DownloadFragment> {
  private final Provider<DownloadMvpPresenter<DownloadMvpView>> presenterProvider;

  public DownloadFragment_MembersInjector(
      Provider<DownloadMvpPresenter<DownloadMvpView>> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails at injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DownloadFragment> create(
      Provider<DownloadMvpPresenter<DownloadMvpView>> presenterProvider) {
    return new DownloadFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DownloadFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
