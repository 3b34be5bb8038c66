/*
 * Dagger factory that builds AdvertTicketRepository from nine providers. The constructor and
 * create only store the providers. Each get() call asks every provider for a value and passes the
 * values to the repository constructor, so it returns a new repository on each call unless the
 * caller keeps one.
 */
package ru.cyvatix.repositories.tickettargeting;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.buy.BuyApi;
import ru.cyvatix.api.tickettargeting.TicketTargetingService;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class AdvertTicketRepository_Factory implements Factory<AdvertTicketRepository> {
    public final Provider<Application> appProvider;
    public final Provider<AppPreferences> appPreferencesProvider;
    public final Provider<CyvatixDbManager> cyvatixDbManagerProvider;
    public final Provider<BuyApi.Service> buyServiceProvider;
    /**
     * Holds a Provider like the other fields, despite the name lacking the Provider suffix.
     */
    public final Provider<DeviceDataProvider> deviceDataProvider;
    public final Provider<SearchDataRepository> searchDataRepositoryProvider;
    public final Provider<SearchParamsRepository> searchParamsRepositoryProvider;
    /**
     * Two providers of the same TicketTargetingService type: the first feeds the ad request and
     * the second feeds tracking. Swapping them in create or in the constructor call still compiles
     * but gives the repository the wrong service for each role.
     */
    public final Provider<TicketTargetingService> ticketTargetingAdServiceProvider;
    public final Provider<TicketTargetingService> ticketTrackingServiceProvider;

    public AdvertTicketRepository_Factory(Provider<Application> appProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CyvatixDbManager> cyvatixDbManagerProvider, Provider<BuyApi.Service> buyServiceProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<SearchParamsRepository> searchParamsRepositoryProvider, Provider<TicketTargetingService> ticketTargetingAdServiceProvider, Provider<TicketTargetingService> ticketTrackingServiceProvider) {
        this.appProvider = appProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.cyvatixDbManagerProvider = cyvatixDbManagerProvider;
        this.buyServiceProvider = buyServiceProvider;
        this.deviceDataProvider = deviceDataProvider;
        this.searchDataRepositoryProvider = searchDataRepositoryProvider;
        this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
        this.ticketTargetingAdServiceProvider = ticketTargetingAdServiceProvider;
        this.ticketTrackingServiceProvider = ticketTrackingServiceProvider;
    }

    @Override
    public AdvertTicketRepository get() {
        // Argument order must match the repository constructor: application, preferences, db
        // manager, buy service, device data, search data, search params, ad service, then tracking
        // service.
        return new AdvertTicketRepository(this.appProvider.get(), this.appPreferencesProvider.get(), this.cyvatixDbManagerProvider.get(), this.buyServiceProvider.get(), this.deviceDataProvider.get(), this.searchDataRepositoryProvider.get(), this.searchParamsRepositoryProvider.get(), this.ticketTargetingAdServiceProvider.get(), this.ticketTrackingServiceProvider.get());
    }

    public static AdvertTicketRepository_Factory create(Provider<Application> appProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CyvatixDbManager> cyvatixDbManagerProvider, Provider<BuyApi.Service> buyServiceProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<SearchParamsRepository> searchParamsRepositoryProvider, Provider<TicketTargetingService> ticketTargetingAdServiceProvider, Provider<TicketTargetingService> ticketTrackingServiceProvider) {
        // Arguments are forwarded unchanged and in the same order, so create and the constructor
        // share one parameter list.
        return new AdvertTicketRepository_Factory(appProvider, appPreferencesProvider, cyvatixDbManagerProvider, buyServiceProvider, deviceDataProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider, ticketTargetingAdServiceProvider, ticketTrackingServiceProvider);
    }
}
