/*
 * Dagger members injector for PlayerActivity: each injectMembers call stores whatever the
 * presenter provider returns into the activity's presenter field, and a null activity is rejected
 * with NullPointerException.
 */
package com.core.imosys.exoplayer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<PlayerPresenter<PlayerMvpView>> presenterProvider;

  public PlayerActivity_MembersInjector(Provider<PlayerPresenter<PlayerMvpView>> presenterProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider fails later,
    // when injection calls get on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlayerActivity> create(Provider<PlayerPresenter<PlayerMvpView>> presenterProvider) {
    return new PlayerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
