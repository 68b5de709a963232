/*
 * Supplies the DownloadMvpPresenter interface for the download screen. Each get takes a
 * DownloadPresenter from the provider and passes it through ActivityModule.asDownloadPresenter,
 * which returns it unchanged. A null result throws a NullPointerException. Whether two gets share
 * one presenter depends on the provider.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import com.core.imosys.ui.download.DownloadMvpPresenter;
import com.core.imosys.ui.download.DownloadMvpView;
import com.core.imosys.ui.download.DownloadPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is used by Dagger to construct instances of type
 * {@link DownloadMvpPresenter}.
 */
public final class DownloadPresenterFactory implements Factory {
    private final ActivityModule module;
    private final Provider<DownloadPresenter<DownloadMvpView>> provider;

    public DownloadPresenterFactory(
            ActivityModule module, Provider<DownloadPresenter<DownloadMvpView>> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * The factory is typed to the interface while its input provider is typed to the concrete
     * DownloadPresenter; consumers of this factory never see the implementation type.
     */
    public static Factory<DownloadMvpPresenter<DownloadMvpView>> create(
            ActivityModule module, Provider<DownloadPresenter<DownloadMvpView>> provider) {
        return new DownloadPresenterFactory(module, provider);
    }

    /**
     * The provider is asked once per call, then the module casts the result up to its interface.
     */
    public DownloadMvpPresenter<DownloadMvpView> provideDownloadPresenter() {
        return checkNotNull(
                module.asDownloadPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideDownloadPresenter();
    }
}
