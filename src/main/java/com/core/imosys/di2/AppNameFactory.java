/*
 * Supplies the fixed app-name string. Each get calls AppModule.provideAppName, and checkNotNull
 * throws a NullPointerException with the shown message if the module returns null.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

/**
 * This class is used by Dagger to construct the app name {@link String}.
 */
public final class AppNameFactory implements Factory {
    private final AppModule module;

    public AppNameFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new AppNameFactory(module);
    }

    public String provideAppName() {
        return checkNotNull(
                module.provideAppName(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Declared to return Object because the class implements the raw Factory type; a caller
     * holding the Factory<String> returned by create gets the value cast to String at the call
     * site.
     */
    @Override
    public Object get() {
        return provideAppName();
    }
}
