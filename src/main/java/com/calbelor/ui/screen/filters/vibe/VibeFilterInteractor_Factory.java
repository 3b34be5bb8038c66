/*
 * Creates a new VibeFilterInteractor around the Filters taken from its provider on every get()
 * call. The component in this package wraps this factory in DoubleCheck, so only the first result
 * is kept.
 */
package com.calbelor.ui.screen.filters.vibe;

import com.calbelor.core.filters.Filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VibeFilterInteractor_Factory implements Factory<VibeFilterInteractor> {
    public final Provider<Filters> filtersProvider;

    public VibeFilterInteractor_Factory(Provider<Filters> filtersProvider) {
        this.filtersProvider = filtersProvider;
    }

    @Override
    public VibeFilterInteractor get() {
        return new VibeFilterInteractor(this.filtersProvider.get());
    }

    public static VibeFilterInteractor_Factory create(Provider<Filters> filtersProvider) {
        return new VibeFilterInteractor_Factory(filtersProvider);
    }
}
