/*
 * Dagger factory that creates TicketHintsRepository from five providers. The constructor and
 * create only store the providers. Each get() call fetches one value from every provider and
 * builds a new repository, so any sharing depends only on what the providers return.
 */
package ru.cyvatix.repositories.ticket;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class TicketHintsRepository_Factory implements Factory<TicketHintsRepository> {
    /**
     * Fields are declared alphabetically. The constructor, create and the repository constructor
     * all take the api service, preferences, device data, mobile intelligence repository and
     * baggage repository in that order.
     */
    public final Provider<MobileIntelligenceApi.Service> apiServiceProvider;
    public final Provider<AppPreferences> appPreferencesProvider;
    public final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;
    public final Provider<DeviceDataProvider> deviceDataProvider;
    public final Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider;

    public TicketHintsRepository_Factory(Provider<MobileIntelligenceApi.Service> apiServiceProvider, Provider<AppPreferences> appPreferencesProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider, Provider<BaggageInfoRepository> baggageInfoRepositoryProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.deviceDataProvider = deviceDataProvider;
        this.mobileIntelligenceRepositoryProvider = mobileIntelligenceRepositoryProvider;
        this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
    }

    @Override
    public TicketHintsRepository get() {
        // Providers are queried on each call, when the repository is built rather than when the
        // factory is created, so a failing provider surfaces here.
        return new TicketHintsRepository(this.apiServiceProvider.get(), this.appPreferencesProvider.get(), this.deviceDataProvider.get(), this.mobileIntelligenceRepositoryProvider.get(), this.baggageInfoRepositoryProvider.get());
    }

    public static TicketHintsRepository_Factory create(Provider<MobileIntelligenceApi.Service> apiServiceProvider, Provider<AppPreferences> appPreferencesProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider, Provider<BaggageInfoRepository> baggageInfoRepositoryProvider) {
        // Forwards the arguments unchanged, keeping the constructor's parameter order.
        return new TicketHintsRepository_Factory(apiServiceProvider, appPreferencesProvider, deviceDataProvider, mobileIntelligenceRepositoryProvider, baggageInfoRepositoryProvider);
    }
}
