/*
 * Fills the presenter field of a DetailActivity2 from a provider, which is asked for a value on
 * each injection; the activity's setUp triggers this through inject.
 */
package com.core.imosys.ui.detail2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivity2_MembersInjector implements MembersInjector<DetailActivity2> {
  private final Provider<DetailMvpPresenter<DetailMvpView>> presenterProvider;

  public DetailActivity2_MembersInjector(
      Provider<DetailMvpPresenter<DetailMvpView>> presenterProvider) {
    // Java assertions run only when enabled, so otherwise a null provider fails later, when
    // injectMembers calls get on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailActivity2> create(
      Provider<DetailMvpPresenter<DetailMvpView>> presenterProvider) {
    return new DetailActivity2_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailActivity2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
