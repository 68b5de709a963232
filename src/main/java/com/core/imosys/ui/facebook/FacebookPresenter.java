/*
 * Presenter contract that adds a stored logged-in flag, written by setLoggedIn and read back by
 * isLoggedIn.
 */
package com.core.imosys.ui.facebook;

import com.core.imosys.ui.base.MvpPresenter;

public interface FacebookPresenter<V extends FacebookMvpView> extends MvpPresenter<V> {

  void setLoggedIn(boolean loggedIn);

  boolean isLoggedIn();
}
