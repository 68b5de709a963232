/*
 * Fills the presenter field of a FaceBookFragment from a Provider, so the fragment receives its
 * presenter after it is constructed rather than through a constructor.
 */
package com.core.imosys.ui.facebook;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceBookFragmentMembersInjector implements MembersInjector<FaceBookFragment> {
  private final Provider<FacebookPresenter<FacebookMvpView>> presenterProvider;

  public FaceBookFragmentMembersInjector(
      Provider<FacebookPresenter<FacebookMvpView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaceBookFragment> create(
      Provider<FacebookPresenter<FacebookMvpView>> presenterProvider) {
    return new FaceBookFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FaceBookFragment instance) {
    // Injecting into null fails at once with a NullPointerException instead of quietly doing
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether two fragments share one presenter depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
