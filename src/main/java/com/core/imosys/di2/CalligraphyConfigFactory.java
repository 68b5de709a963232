/*
 * Supplies the font configuration by calling AppModule.provideCalligraphyConfig. That method runs
 * its builder again on every call, so each get returns a new CalligraphyConfig with the same font
 * settings, and a null result throws a NullPointerException.
 */
package com.core.imosys.di2;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * This class is used by Dagger to construct instances of type
 * {@link CalligraphyConfig}.
 */
public final class CalligraphyConfigFactory implements Factory {
    private final AppModule module;

    public CalligraphyConfigFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<CalligraphyConfig> create(AppModule module) {
        return new CalligraphyConfigFactory(module);
    }

    public CalligraphyConfig provideCalligraphyConfig() {
        return checkNotNull(
                module.provideCalligraphyConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns Object because Factory is implemented raw; create exposes this class as
     * Factory<CalligraphyConfig>, so typed callers get the cast for free.
     */
    @Override
    public Object get() {
        return provideCalligraphyConfig();
    }
}
