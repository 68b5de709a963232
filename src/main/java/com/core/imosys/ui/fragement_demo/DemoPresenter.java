/*
 * Presenter for the demo fragment that only passes its DataManager and CompositeDisposable to
 * BasePresenter and adds no behavior of its own.
 */
package com.core.imosys.ui.fragement_demo;

import com.core.imosys.data.DataManager;
import com.core.imosys.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

public class DemoPresenter<V extends DemoMvpView> extends BasePresenter<V>
    implements DemoMvpPresenter<V> {

  public DemoPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
    super(dataManager, compositeDisposable);
  }
}
