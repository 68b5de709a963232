/*
 * Builds a DetailPresenterImpl from a DataManager and a CompositeDisposable taken from their
 * providers, then runs the members injector on it. Each get() call creates a new presenter with
 * freshly fetched dependencies.
 */
package com.core.imosys.ui.detail;

import com.core.imosys.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and the result of create is an
 * unchecked conversion.
 */
public final class DetailPresenterImpl_Factory<V extends DetailView> implements Factory {
    private final MembersInjector<DetailPresenterImpl<V>> membersInjector;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public DetailPresenterImpl_Factory(MembersInjector<DetailPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        // These asserts check only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert compositeDisposableProvider != null;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends DetailView> Factory<DetailPresenterImpl<V>> create(MembersInjector<DetailPresenterImpl<V>> membersInjector,
                                                                               Provider<DataManager> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new DetailPresenterImpl_Factory<>(membersInjector, dataManagerProvider,
                compositeDisposableProvider);
    }

    public DetailPresenterImpl<V> createPresenter() {
        // Construction comes first, then member injection, which returns that same instance.
        return MembersInjectors.injectMembers(membersInjector,
                new DetailPresenterImpl<V>(dataManagerProvider.get(), compositeDisposableProvider.get()));
    }

    @Override
    public Object get() {
        // Delegates so that callers of the raw Factory get a new presenter each time.
        return this.createPresenter();
    }
}
