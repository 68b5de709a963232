/*
 * Presenter contract for the demo fragment, adding nothing to the base MvpPresenter.
 */
package com.core.imosys.ui.fragement_demo;

import com.core.imosys.ui.base.MvpPresenter;

public interface DemoMvpPresenter<V extends DemoMvpView> extends MvpPresenter<V> {

}
