/*
 * Sets ApplicationImpl's calligraphyConfig field from a provider, following Dagger's
 * MembersInjector contract. AppComponentImpl creates it with its double-checked CalligraphyConfig
 * provider and invokes it from inject.
 */
package com.core.imosys;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public final class ApplicationMembersInjector implements MembersInjector<ApplicationImpl> {
    private final Provider<CalligraphyConfig> calligraphyConfigProvider;

    public ApplicationMembersInjector(Provider<CalligraphyConfig> calligraphyConfigProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider surfaces
        // later as a NullPointerException in injectMembers.
        assert calligraphyConfigProvider != null;
        this.calligraphyConfigProvider = calligraphyConfigProvider;
    }

    public static MembersInjector<ApplicationImpl> create(Provider<CalligraphyConfig> calligraphyConfigProvider) {
        return new ApplicationMembersInjector(calligraphyConfigProvider);
    }

    @Override
    public void injectMembers(ApplicationImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Called on each injection; with the cached provider from AppComponentImpl, repeated
        // injections receive the same config object.
        instance.calligraphyConfig = calligraphyConfigProvider.get();
    }

}
