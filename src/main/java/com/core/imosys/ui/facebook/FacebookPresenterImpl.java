/*
 * Presenter that stores the logged-in flag through the DataManager and watches the Realm for
 * changes. onAttach registers the presenter as a Realm change listener, and onDetach unregisters
 * it. On each change it checks the force-logout flag, tells the view to log out and then resets
 * that flag.
 */
package com.core.imosys.ui.facebook;

import com.core.imosys.data.DataManager;
import com.core.imosys.ui.base.BasePresenter;

import io.realm.RealmChangeListener;

public class FacebookPresenterImpl<V extends FacebookMvpView> extends BasePresenter<V>
    implements FacebookPresenter<V>, RealmChangeListener {

  public FacebookPresenterImpl(DataManager dataManager,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    super(dataManager, compositeDisposable);
  }

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
    // The view is handed to the base class before the listener is registered, so a change that
    // calls getView() arrives after the attach.
    getDataManager().getRealm().addChangeListener(this);
  }

  // Logs the user out once a forced logout has been flagged, then clears the flag.
  @Override
  public void onChange(Object o) {
    if (getDataManager().isForceLogout()) {
      getView().logOut();
      // The flag is reset only after logOut has run, so later Realm changes do not trigger the
      // logout again until the flag is set once more.
      getDataManager().setForceLogout2(false);
    }
  }

  @Override
  public void setLoggedIn(boolean loggedIn) {
    // The logged-in state is kept in the DataManager's setDontShowAgain value, so isLoggedIn
    // returns whatever was last stored there.
    getDataManager().setDontShowAgain(loggedIn);
  }

  @Override
  public boolean isLoggedIn() {
    return getDataManager().getDontShowAgain();
  }

  @Override
  public void onDetach() {
    // The listener is removed before the base detach, so the one added in onAttach is gone by the
    // time the base class detaches.
    getDataManager().getRealm().removeChangeListener(this);
    super.onDetach();
  }
}
