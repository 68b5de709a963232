package com.core.imosys.ui.splash;

import com.core.imosys.data.DataManager;
import com.core.imosys.ui.base.BasePresenter;

public class SplashPresenterImpl<V extends SplashView> extends BasePresenter<V> implements SplashPresenter<V> {

    public SplashPresenterImpl(DataManager dataManager, io.reactivex.a.a compositeDisposable) {
        super(dataManager, compositeDisposable);
    }
}
