/*
 * Sets the presenter field of a DemoFragment from a Provider; DemoFragment's onViewReady triggers
 * this before it calls presenter.onAttach.
 */
package com.core.imosys.ui.fragement_demo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DemoFragmentMembersInjector implements MembersInjector<DemoFragment> {
  private final Provider<DemoMvpPresenter<DemoMvpView>> presenterProvider;

  public DemoFragmentMembersInjector(
      Provider<DemoMvpPresenter<DemoMvpView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DemoFragment> create(
      Provider<DemoMvpPresenter<DemoMvpView>> presenterProvider) {
    return new DemoFragmentMembersInjector(presenterProvider);
  }

  @Override public void injectMembers(DemoFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException instead of failing on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so sharing one presenter depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }
}
