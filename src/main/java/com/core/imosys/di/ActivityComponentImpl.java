/*
 * Builds presenters for five activities and three fragments and injects them. The shared
 * DataManager comes from an AppComponent and per-screen objects come from an ActivityModule. For
 * each screen, initialize wires a chain of three links: a presenter implementation factory fed the
 * data manager and disposables providers, a module method that exposes it as its presenter
 * interface, and a members injector that sets it on the screen. Each inject call only runs the
 * matching injector. Unlike AppComponentImpl, none of these providers is wrapped in DoubleCheck.
 * The Builder must be given both the module and the app component before build.
 */
package com.core.imosys.di;

import com.core.imosys.data.DataManager;
import com.core.imosys.di2.ActivityModule;
import com.core.imosys.di2.CompositeDisposableFactory;
import com.core.imosys.di2.Detail2PresenterFactory;
import com.core.imosys.di2.DetailPresenterFactory;
import com.core.imosys.di2.DownloadPresenterFactory;
import com.core.imosys.di2.ExoPlayerPresenterFactory;
import com.core.imosys.di2.FacebookPresenterFactory;
import com.core.imosys.di2.FragmentDemoPresenterFactory;
import com.core.imosys.di2.MainPresenterFactory;
import com.core.imosys.di2.SplashPresenterFactory;
import com.core.imosys.exoplayer.PlayerActivity;
import com.core.imosys.exoplayer.PlayerActivity_MembersInjector;
import com.core.imosys.exoplayer.PlayerPresenter;
import com.core.imosys.exoplayer.PlayerPresenterImpl;
import com.core.imosys.exoplayer.PlayerPresenterImpl_Factory;
import com.core.imosys.exoplayer.PlayerMvpView;
import com.core.imosys.ui.detail.DetailActivity;
import com.core.imosys.ui.detail.DetailActivity_MembersInjector;
import com.core.imosys.ui.detail.DetailPresenter;
import com.core.imosys.ui.detail.DetailPresenterImpl;
import com.core.imosys.ui.detail.DetailPresenterImpl_Factory;
import com.core.imosys.ui.detail.DetailView;
import com.core.imosys.ui.detail2.DetailActivity2;
import com.core.imosys.ui.detail2.DetailActivity2_MembersInjector;
import com.core.imosys.ui.detail2.DetailMvpPresenter;
import com.core.imosys.ui.detail2.DetailMvpView;
import com.core.imosys.ui.download.DownloadFragment;
import com.core.imosys.ui.download.DownloadFragment_MembersInjector;
import com.core.imosys.ui.download.DownloadMvpPresenter;
import com.core.imosys.ui.download.DownloadMvpView;
import com.core.imosys.ui.download.DownloadPresenter;
import com.core.imosys.ui.download.DownloadPresenter_Factory;
import com.core.imosys.ui.facebook.FaceBookFragment;
import com.core.imosys.ui.facebook.FaceBookFragmentMembersInjector;
import com.core.imosys.ui.facebook.FacebookMvpView;
import com.core.imosys.ui.facebook.FacebookPresenter;
import com.core.imosys.ui.facebook.FacebookPresenterImpl;
import com.core.imosys.ui.facebook.FacebookPresenterImpl_Factory;
import com.core.imosys.ui.fragement_demo.DemoFragment;
import com.core.imosys.ui.fragement_demo.DemoFragmentMembersInjector;
import com.core.imosys.ui.fragement_demo.DemoMvpPresenter;
import com.core.imosys.ui.fragement_demo.DemoMvpView;
import com.core.imosys.ui.fragement_demo.DemoPresenter;
import com.core.imosys.ui.fragement_demo.DemoPresenter_Factory;
import com.core.imosys.ui.main.MainActivity;
import com.core.imosys.ui.main.MainActivity_MembersInjector;
import com.core.imosys.ui.main.MainPresenter;
import com.core.imosys.ui.main.MainPresenterImpl;
import com.core.imosys.ui.main.MainPresenterImplFactory;
import com.core.imosys.ui.main.MainView;
import com.core.imosys.ui.splash.SplashActivity;
import com.core.imosys.ui.splash.SplashActivity_MembersInjector;
import com.core.imosys.ui.splash.SplashPresenter;
import com.core.imosys.ui.splash.SplashPresenterImpl;
import com.core.imosys.ui.splash.SplashPresenterImplFactory;
import com.core.imosys.ui.splash.SplashView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Adapter over the app component's getDataManager; when that component is AppComponentImpl,
     * every get returns its single cached DataManager.
     */
    private Provider<DataManager> dataManagerProvider;


    /**
     * One provider feeds every presenter factory below.
     */
    private Provider<CompositeDisposable> disposablesProvider;

    /**
     * The concrete presenter provider, the module-exposed interface provider and the injector form
     * the chain for MainActivity; the same three fields repeat for every screen below.
     */
    private Provider<MainPresenterImpl<MainView>> mainPresenterProvider;

    private Provider<MainPresenter<MainView>> provideMainPresenterProvider;

    private MembersInjector<MainActivity> mainActivityInjector;


    private Provider<SplashPresenterImpl<SplashView>> splashPresenterProvider;

    private Provider<SplashPresenter<SplashView>> provideSplashPresenterProvider;

    private MembersInjector<SplashActivity> splashActivityInjector;

    private Provider<DemoPresenter<DemoMvpView>> demoPresenterProvider;

    private Provider<DemoMvpPresenter<DemoMvpView>> provideFragmentDemoPresenterProvider;

    private MembersInjector<DemoFragment> demoFragmentInjector;


    private Provider<DetailPresenterImpl<DetailView>> detailPresenterProvider;

    private Provider<DetailPresenter<DetailView>> provideDetailPresenterProvider;

    private MembersInjector<DetailActivity> detailActivityInjector;

    /**
     * Fully qualified because the ui.detail DetailPresenter is already imported under the short
     * name.
     */
    private Provider<com.core.imosys.ui.detail2.DetailPresenter<DetailMvpView>> detail2PresenterProvider;

    private Provider<DetailMvpPresenter<DetailMvpView>> provideDetail2PresenterProvider;

    private MembersInjector<DetailActivity2> detail2ActivityInjector;

    private Provider<PlayerPresenterImpl<PlayerMvpView>> playerPresenterProvider;

    private Provider<PlayerPresenter<PlayerMvpView>> provideExoPlayerPresenterProvider;

    private MembersInjector<PlayerActivity> playerActivityInjector;

    private Provider<FacebookPresenterImpl<FacebookMvpView>> facebookPresenterProvider;

    private Provider<FacebookPresenter<FacebookMvpView>> provideFacebookPresenterProvider;

    private MembersInjector<FaceBookFragment> faceBookFragmentInjector;

    private Provider<DownloadPresenter<DownloadMvpView>> downloadPresenterProvider;

    private Provider<DownloadMvpPresenter<DownloadMvpView>> provideDownloadPresenterProvider;

    private MembersInjector<DownloadFragment> downloadFragmentInjector;

    private ActivityComponentImpl(Builder builder) {
        // The assert is checked only with assertions enabled; build never passes null here.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call receives the provider reference held at that moment, so a
     * provider must be assigned before any later line uses it, or null would be passed in.
     */
    private void initialize(final Builder builder) {
        // Exposes the data manager of the application component to the presenters
        this.dataManagerProvider =
                new Factory<DataManager>() {
                    // Copied from the builder so the anonymous factory keeps its own reference.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public DataManager get() {
                        // Turns a null from getDataManager into an immediate NullPointerException
                        // with this message, rather than handing null to a presenter.
                        return Preconditions.checkNotNull(
                                appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Supplies the disposables object, from the activity module, to every presenter factory.
        this.disposablesProvider =
                CompositeDisposableFactory.create(builder.activityModule);

        this.mainPresenterProvider =
                MainPresenterImplFactory.create(MembersInjectors.noOp(), dataManagerProvider, disposablesProvider);

        // The module method exposes the concrete presenter as MainPresenter<MainView>, the type
        // the activity's injector assigns.
        this.provideMainPresenterProvider =
                MainPresenterFactory.create(builder.activityModule, mainPresenterProvider);

        // The MainActivity injector pulls from this provider on each injection, so the presenter
        // is obtained at inject time, not when the component is built.
        this.mainActivityInjector = MainActivity_MembersInjector.create(provideMainPresenterProvider);

        this.splashPresenterProvider =
                SplashPresenterImplFactory.create(
                        MembersInjectors.noOp(), dataManagerProvider, disposablesProvider);

        this.provideSplashPresenterProvider =
                SplashPresenterFactory.create(builder.activityModule, splashPresenterProvider);

        // The same chain pattern applies to SplashActivity.
        this.splashActivityInjector = SplashActivity_MembersInjector.create(provideSplashPresenterProvider);

        this.demoPresenterProvider =
                DemoPresenter_Factory.create(
                        MembersInjectors.noOp(), dataManagerProvider, disposablesProvider);

        this.provideFragmentDemoPresenterProvider =
                FragmentDemoPresenterFactory.create(builder.activityModule, demoPresenterProvider);

        // DemoFragment is wired through the same three links.
        this.demoFragmentInjector = DemoFragmentMembersInjector.create(provideFragmentDemoPresenterProvider);


        this.detailPresenterProvider =
                DetailPresenterImpl_Factory.create(
                        MembersInjectors.noOp(), dataManagerProvider, disposablesProvider);

        this.provideDetailPresenterProvider =
                DetailPresenterFactory.create(builder.activityModule, detailPresenterProvider);

        // The ui.detail chain serves only DetailActivity.
        this.detailActivityInjector = DetailActivity_MembersInjector.create(provideDetailPresenterProvider);

        // Fully qualified so the ui.detail2 factory is used. It builds the detail2 DetailPresenter
        // for DetailActivity2.
        this.detail2PresenterProvider =
                com.core.imosys.ui.detail2.DetailPresenter_Factory.create(
                        MembersInjectors.noOp(), dataManagerProvider, disposablesProvider);

        this.provideDetail2PresenterProvider =
                Detail2PresenterFactory.create(builder.activityModule, detail2PresenterProvider);

        // DetailActivity2 receives the detail2 presenter chain, kept apart from the ui.detail one
        // above.
        this.detail2ActivityInjector =
                DetailActivity2_MembersInjector.create(provideDetail2PresenterProvider);

        this.playerPresenterProvider =
                PlayerPresenterImpl_Factory.create(
                        MembersInjectors.noOp(), dataManagerProvider, disposablesProvider);

        this.provideExoPlayerPresenterProvider =
                ExoPlayerPresenterFactory.create(builder.activityModule, playerPresenterProvider);

        // The player screen receives its presenter as the PlayerPresenter interface.
        this.playerActivityInjector = PlayerActivity_MembersInjector.create(provideExoPlayerPresenterProvider);

        this.facebookPresenterProvider =
                FacebookPresenterImpl_Factory.create(
                        MembersInjectors.noOp(), dataManagerProvider, disposablesProvider);

        this.provideFacebookPresenterProvider =
                FacebookPresenterFactory.create(builder.activityModule, facebookPresenterProvider);

        // The Facebook fragment uses the Impl presenter exposed through FacebookPresenterFactory.
        this.faceBookFragmentInjector = FaceBookFragmentMembersInjector.create(provideFacebookPresenterProvider);

        this.downloadPresenterProvider =
                DownloadPresenter_Factory.create(
                        MembersInjectors.noOp(), dataManagerProvider, disposablesProvider);

        this.provideDownloadPresenterProvider =
                DownloadPresenterFactory.create(builder.activityModule, downloadPresenterProvider);

        // Last link; every injector is assigned once initialize returns.
        this.downloadFragmentInjector = DownloadFragment_MembersInjector.create(provideDownloadPresenterProvider);
    }

    @Override
    public void inject(PlayerActivity playerActivity) {
        // Delegates to the injector built in initialize; the presenter is requested from its
        // provider during this call.
        playerActivityInjector.injectMembers(playerActivity);
    }

    @Override
    public void inject(DetailActivity detailActivity) {
        detailActivityInjector.injectMembers(detailActivity);
    }

    @Override
    public void inject(DetailActivity2 detailActivity) {
        // Routed to the detail2 injector, not to the ui.detail one used by DetailActivity.
        detail2ActivityInjector.injectMembers(detailActivity);
    }

    @Override
    public void inject(DownloadFragment downloadFragment) {
        downloadFragmentInjector.injectMembers(downloadFragment);
    }

    @Override
    public void inject(FaceBookFragment facebookFragment) {
        faceBookFragmentInjector.injectMembers(facebookFragment);
    }

    @Override
    public void inject(DemoFragment demoFragment) {
        demoFragmentInjector.injectMembers(demoFragment);
    }




    @Override
    public void inject(MainActivity mainActivity) {
        mainActivityInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        splashActivityInjector.injectMembers(splashActivity);
    }

    /**
     * Collects the two required inputs; setters reject null at once, and build rejects a missing
     * one.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {}

        public ActivityComponent build() {
            // A missing module fails here with IllegalStateException naming the class, rather than
            // later inside initialize.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // initialize reads both fields immediately, so calling a setter on this builder after
            // build does not change the built component.
            return new ActivityComponentImpl(this);
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // Fails with NullPointerException at once, so build never sees a null that was set
            // explicitly.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
