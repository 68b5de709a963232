/*
 * Supplies a Context through AppModule.provideContext, which returns the Application itself. Every
 * get therefore returns the same application-wide object, never an activity.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import dagger.internal.Factory;

/**
 * This class is used by Dagger to construct instances of type
 * {@link Context}.
 */
public final class ContextFactory implements Factory {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(AppModule module) {
        return new ContextFactory(module);
    }

    /**
     * checkNotNull throws a NullPointerException with the given message instead of returning null
     * to the consumer.
     */
    public Context provideContext() {
        return checkNotNull(
                module.provideContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideContext();
    }
}
