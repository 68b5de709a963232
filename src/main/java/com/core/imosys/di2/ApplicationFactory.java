/*
 * Supplies the Application held by AppModule. Each get returns that same object, and a
 * NullPointerException is thrown if the module was built with a null application.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import dagger.internal.Factory;

/**
 * This class is used by Dagger to construct instances of type
 * {@link Application}.
 */
public final class ApplicationFactory implements Factory {
    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Application> create(AppModule module) {
        return new ApplicationFactory(module);
    }

    public Application provideApplication() {
        return checkNotNull(
                module.provideApplication(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns Object because Factory is implemented raw; through the typed Factory<Application>
     * from create, callers receive an Application.
     */
    @Override
    public Object get() {
        return provideApplication();
    }
}
