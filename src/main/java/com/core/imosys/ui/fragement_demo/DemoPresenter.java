package com.core.imosys.ui.fragement_demo;

import com.core.imosys.data.DataManager;
import com.core.imosys.ui.base.BasePresenter;

import io.reactivex.a.a;

/**
 * Presenter for DemoMvpView that adds nothing beyond BasePresenter.
 */
public class DemoPresenter<V extends DemoMvpView> extends BasePresenter<V>
    implements DemoMvpPresenter<V> {

  public DemoPresenter(DataManager dataManager, a compositeDisposable) {
    super(dataManager, compositeDisposable);
  }
}
