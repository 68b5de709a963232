/*
 * Sets the presenter field of a DetailActivity from a provider. A fresh get() is made on each
 * injectMembers call, and a null activity throws NullPointerException.
 */
package com.core.imosys.ui.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
    private final Provider<DetailPresenter<DetailView>> presenterProvider;

    public DetailActivity_MembersInjector(Provider<DetailPresenter<DetailView>> presenterProvider) {
        // The assert checks only when assertions are enabled; otherwise a null provider fails
        // later, in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DetailActivity> create(Provider<DetailPresenter<DetailView>> presenterProvider) {
        return new DetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
