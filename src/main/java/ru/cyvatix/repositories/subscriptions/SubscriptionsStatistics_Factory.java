/*
 * Builds SubscriptionsStatistics for the injection graph from three providers: the application,
 * the event bus and the places repository. Constructing the factory only stores the providers, and
 * get resolves all three and creates the statistics object.
 */
package ru.cyvatix.repositories.subscriptions;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class SubscriptionsStatistics_Factory implements Factory<SubscriptionsStatistics> {

    public final Provider<Application> applicationProvider;
    public final Provider<BusProvider> eventBusProvider;
    public final Provider<PlacesRepository> placesRepositoryProvider;

    public SubscriptionsStatistics_Factory(
            Provider<Application> applicationProvider,
            Provider<BusProvider> eventBusProvider,
            Provider<PlacesRepository> placesRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.eventBusProvider = eventBusProvider;
        this.placesRepositoryProvider = placesRepositoryProvider;
    }

    /**
     * Every call returns a new SubscriptionsStatistics. The argument order (application, event
     * bus, places repository) must match its constructor.
     */
    @Override
    public SubscriptionsStatistics get() {
        return new SubscriptionsStatistics(
                applicationProvider.get(),
                eventBusProvider.get(),
                placesRepositoryProvider.get());
    }

    /**
     * Static entry point that wraps the three providers in a new factory without resolving any of
     * them.
     */
    public static SubscriptionsStatistics_Factory create(
            Provider<Application> applicationProvider,
            Provider<BusProvider> eventBusProvider,
            Provider<PlacesRepository> placesRepositoryProvider) {
        return new SubscriptionsStatistics_Factory(
                applicationProvider,
                eventBusProvider,
                placesRepositoryProvider);
    }
}
