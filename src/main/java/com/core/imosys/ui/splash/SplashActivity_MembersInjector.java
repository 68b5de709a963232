/*
 * Fills the presenter field of a SplashActivity with a value from the given provider, fetched anew
 * on each injectMembers call.
 */
package com.core.imosys.ui.splash;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter<SplashView>> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter<SplashView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected before the provider is asked, so no presenter is made for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter<SplashView>> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }
}
