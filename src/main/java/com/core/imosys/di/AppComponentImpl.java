/*
 * Builds the app-wide object graph from one AppModule: preferences, JSON, HTTP client, Retrofit,
 * network API, Realm storage and the DataManager that combines them, plus the font config injected
 * into ApplicationImpl. initialize creates providers in dependency order, each from providers
 * assigned before it. It wraps eleven of them in DoubleCheck, so each is created on first get and
 * then reused for the component's life. The context, application, app name and base URL providers
 * get no such caching here. ActivityComponentImpl reads the shared data manager through
 * getDataManager.
 */
package com.core.imosys.di;

import android.app.Application;
import android.content.Context;

import com.core.imosys.ApplicationImpl;
import com.core.imosys.ApplicationMembersInjector;
import com.core.imosys.data.AppDataManager;
import com.core.imosys.data.AppDataManagerFactory;
import com.core.imosys.data.DataManager;
import com.core.imosys.data.network.NetworkMarker;
import com.core.imosys.data.prefs.PrefStore;
import com.core.imosys.data.prefs.SharedPrefStore;
import com.core.imosys.data.prefs.SharedPrefStoreFactory;
import com.core.imosys.data.realm2.DataSource;
import com.core.imosys.data.realm2.RealmDataSource;
import com.core.imosys.data.realm2.RealmDataSourceFactory;
import com.core.imosys.di2.ApiServiceFactory;
import com.core.imosys.di2.AppModule;
import com.core.imosys.di2.AppNameFactory;
import com.core.imosys.di2.ApplicationFactory;
import com.core.imosys.di2.BaseUrlFactory;
import com.core.imosys.di2.CalligraphyConfigFactory;
import com.core.imosys.di2.ContextFactory;
import com.core.imosys.di2.DataRepositoryFactory;
import com.core.imosys.di2.GsonFactory;
import com.core.imosys.di2.OkHttpClientFactory;
import com.core.imosys.di2.PrefStoreFactory;
import com.core.imosys.di2.RepositoryFactory;
import com.core.imosys.di2.RetrofitFactory;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public final class AppComponentImpl implements AppComponent {
    private Provider<CalligraphyConfig> calligraphyConfigProvider;

    private MembersInjector<ApplicationImpl> applicationImplInjector;

    private Provider<Context> contextProvider;

    private Provider<Application> applicationProvider;

    private Provider<String> appNameProvider;

    private Provider<SharedPrefStore> sharedPrefStoreProvider;

    private Provider<PrefStore> preferencesProvider;

    private Provider<Gson> gsonProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<String> baseUrlProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<NetworkMarker> networkProvider;

    private Provider<RealmDataSource> realmDataSourceProvider;

    private Provider<DataSource> storageProvider;

    private Provider<AppDataManager> appRepositoryProvider;

    /**
     * The module exposes the concrete AppDataManager as the DataManager interface; this provider
     * is the one that getDataManager returns from.
     */
    private Provider<DataManager> dataManagerProvider;

    private AppComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    private void initialize(final Builder builder) {
        // Cached, so every injection into ApplicationImpl receives the same CalligraphyConfig.
        this.calligraphyConfigProvider =
                DoubleCheck.provider(CalligraphyConfigFactory.create(builder.appModule));

        // Must follow the line above, because it captures the provider reference held at this
        // moment.
        this.applicationImplInjector =
                ApplicationMembersInjector.create(calligraphyConfigProvider);

        this.contextProvider = ContextFactory.create(builder.appModule);

        this.applicationProvider = ApplicationFactory.create(builder.appModule);

        this.appNameProvider = AppNameFactory.create(builder.appModule);

        // Keyed by the context and the app name; cached, so all preference access shares one
        // store.
        this.sharedPrefStoreProvider =
                DoubleCheck.provider(
                        SharedPrefStoreFactory.create(contextProvider, appNameProvider));

        this.preferencesProvider =
                DoubleCheck.provider(
                        PrefStoreFactory.create(builder.appModule, sharedPrefStoreProvider));

        this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.appModule));

        this.okHttpClientProvider =
                DoubleCheck.provider(OkHttpClientFactory.create(builder.appModule));

        this.baseUrlProvider = BaseUrlFactory.create(builder.appModule);

        // Combines Gson, the OkHttp client and the base URL; because this provider is cached,
        // those inputs are used only when the first Retrofit instance is created.
        this.retrofitProvider =
                DoubleCheck.provider(
                        RetrofitFactory.create(
                                builder.appModule, gsonProvider, okHttpClientProvider, baseUrlProvider));

        // The network API is built from the cached Retrofit, so all network calls share its client
        // and base URL.
        this.networkProvider =
                DoubleCheck.provider(ApiServiceFactory.create(builder.appModule, retrofitProvider));

        // Created on first get; ApplicationImpl calls Realm.init before it builds this component.
        this.realmDataSourceProvider =
                DoubleCheck.provider(RealmDataSourceFactory.create(contextProvider));

        this.storageProvider =
                DoubleCheck.provider(
                        RepositoryFactory.create(builder.appModule, realmDataSourceProvider));

        // Combines the context, preferences, network and storage; the first get builds that whole
        // chain.
        this.appRepositoryProvider =
                DoubleCheck.provider(
                        AppDataManagerFactory.create(
                                contextProvider, preferencesProvider, networkProvider, storageProvider));

        this.dataManagerProvider =
                DoubleCheck.provider(DataRepositoryFactory.create(builder.appModule, appRepositoryProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public DataManager getDataManager() {
        // The first call triggers creation of the full data chain; later calls return the cached
        // instance.
        return dataManagerProvider.get();
    }

    @Override
    public void inject(ApplicationImpl baseApp) {
        applicationImplInjector.injectMembers(baseApp);
    }

    /**
     * AppModule is the only input; a null is rejected in setAppModule, and a missing module is
     * rejected in build.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {}

        public AppComponent build() {
            // Fails with IllegalStateException naming the module class before any provider is
            // created.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
