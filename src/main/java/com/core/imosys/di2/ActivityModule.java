/*
 * Binds each screen's presenter interface to its implementation for one activity. Each as/provide
 * method receives a presenter the caller has already built and returns it unchanged, typed as its
 * interface, so consumers depend only on that interface. The factories in this package call these
 * methods with an instance from their provider and reject a null result.
 * provideCompositeDisposable is the only method here that creates an object, and it builds a new
 * one on every call.
 */
package com.core.imosys.di2;

import android.app.Activity;

import com.core.imosys.exoplayer.PlayerPresenter;
import com.core.imosys.exoplayer.PlayerPresenterImpl;
import com.core.imosys.exoplayer.PlayerMvpView;
import com.core.imosys.ui.detail.DetailPresenter;
import com.core.imosys.ui.detail.DetailPresenterImpl;
import com.core.imosys.ui.detail.DetailView;
import com.core.imosys.ui.download.DownloadMvpPresenter;
import com.core.imosys.ui.download.DownloadMvpView;
import com.core.imosys.ui.download.DownloadPresenter;
import com.core.imosys.ui.facebook.FacebookMvpView;
import com.core.imosys.ui.facebook.FacebookPresenter;
import com.core.imosys.ui.facebook.FacebookPresenterImpl;
import com.core.imosys.ui.fragement_demo.DemoMvpPresenter;
import com.core.imosys.ui.fragement_demo.DemoMvpView;
import com.core.imosys.ui.fragement_demo.DemoPresenter;
import com.core.imosys.ui.main.MainPresenter;
import com.core.imosys.ui.main.MainPresenterImpl;
import com.core.imosys.ui.main.MainView;
import com.core.imosys.ui.splash.SplashPresenter;
import com.core.imosys.ui.splash.SplashPresenterImpl;
import com.core.imosys.ui.splash.SplashView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Dependency injection module for view.
 */
public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new container on every call means two consumers that ask separately get separate
     * containers, so clearing one leaves the other's subscriptions alive.
     */
    CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    MainPresenter<MainView> asMainPresenter(MainPresenterImpl<MainView> mainPresenter) {
        return mainPresenter;
    }

    DownloadMvpPresenter<DownloadMvpView> asDownloadPresenter(DownloadPresenter<DownloadMvpView> downloadPresenter) {
        return downloadPresenter;
    }

    FacebookPresenter<FacebookMvpView> provideFacebookPresenter(FacebookPresenterImpl<FacebookMvpView> facebookPresenter) {
        return facebookPresenter;
    }

    SplashPresenter<SplashView> asSplashPresenter(SplashPresenterImpl<SplashView> splashPresenter) {
        return splashPresenter;
    }

    PlayerPresenter<PlayerMvpView> asExoPlayerPresenter(PlayerPresenterImpl<PlayerMvpView> playerPresenter) {
        return playerPresenter;
    }

    DetailPresenter<DetailView> asDetailPresenter(DetailPresenterImpl<DetailView> detailPresenter) {
        return detailPresenter;
    }

    /**
     * Written with fully qualified names because the detail2 package has its own DetailPresenter,
     * which would clash with the detail package's DetailPresenter imported above.
     */
    com.core.imosys.ui.detail2.DetailMvpPresenter<com.core.imosys.ui.detail2.DetailMvpView> provideDetail2Presenter(com.core.imosys.ui.detail2.DetailPresenter<com.core.imosys.ui.detail2.DetailMvpView> detailPresenter) {
        return detailPresenter;
    }

    DemoMvpPresenter<DemoMvpView> asFragmentDemoPresenter(DemoPresenter<DemoMvpView> demoPresenter) {
        return demoPresenter;
    }
}
