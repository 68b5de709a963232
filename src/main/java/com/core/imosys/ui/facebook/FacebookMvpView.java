/*
 * View contract that adds logOut, which FacebookPresenterImpl calls when a forced logout has been
 * flagged.
 */
package com.core.imosys.ui.facebook;

import com.core.imosys.ui.base.BaseView;

public interface FacebookMvpView extends BaseView {

  void logOut();
}
