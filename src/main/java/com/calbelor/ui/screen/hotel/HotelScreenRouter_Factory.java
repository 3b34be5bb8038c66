/*
 * Builds a HotelScreenRouter from nine dependencies, including analytics, navigation, the offers
 * repository and the hotel component itself. Each dependency sits behind a provider and is
 * resolved only inside get(), so creating the factory does no work. Arguments are passed in field
 * order, which is alphabetical by name, and must line up position for position with
 * HotelScreenRouter's constructor.
 */
package com.calbelor.ui.screen.hotel;

import com.calbelor.core.hotel.HotelExternalRouter;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.di.HotelComponent;
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelScreenRouter_Factory implements Factory<HotelScreenRouter> {
    public final Provider<HotelAnalytics> analyticsProvider;
    public final Provider<HotelAnalyticsData> analyticsDataProvider;
    public final Provider<AppRouter> appRouterProvider;
    public final Provider<HotelFeatureExternalNavigator> externalNavigatorProvider;
    public final Provider<HotelExternalRouter> externalRouterProvider;
    /**
     * The HotelComponent arrives through a provider like any other dependency and is resolved once
     * per get() call.
     */
    public final Provider<HotelComponent> hotelComponentProvider;
    public final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;
    public final Provider<ProfilePreferences> profilePreferencesProvider;
    public final Provider<StringProvider> stringsProvider;

    public HotelScreenRouter_Factory(Provider<HotelAnalytics> analyticsProvider, Provider<HotelAnalyticsData> analyticsDataProvider, Provider<AppRouter> appRouterProvider, Provider<HotelFeatureExternalNavigator> externalNavigatorProvider, Provider<HotelExternalRouter> externalRouterProvider, Provider<HotelComponent> hotelComponentProvider, Provider<HotelOffersRepository> hotelOffersRepositoryProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<StringProvider> stringsProvider) {
        this.analyticsProvider = analyticsProvider;
        this.analyticsDataProvider = analyticsDataProvider;
        this.appRouterProvider = appRouterProvider;
        this.externalNavigatorProvider = externalNavigatorProvider;
        this.externalRouterProvider = externalRouterProvider;
        this.hotelComponentProvider = hotelComponentProvider;
        this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
        this.profilePreferencesProvider = profilePreferencesProvider;
        this.stringsProvider = stringsProvider;
    }

    @Override
    public HotelScreenRouter get() {
        // All nine providers are resolved on every call, left to right, so each get() builds a new
        // router. If one provider throws, the later ones are not called and no router is made.
        return new HotelScreenRouter(this.analyticsProvider.get(), this.analyticsDataProvider.get(), this.appRouterProvider.get(), this.externalNavigatorProvider.get(), this.externalRouterProvider.get(), this.hotelComponentProvider.get(), this.hotelOffersRepositoryProvider.get(), this.profilePreferencesProvider.get(), this.stringsProvider.get());
    }

    public static HotelScreenRouter_Factory create(Provider<HotelAnalytics> analyticsProvider, Provider<HotelAnalyticsData> analyticsDataProvider, Provider<AppRouter> appRouterProvider, Provider<HotelFeatureExternalNavigator> externalNavigatorProvider, Provider<HotelExternalRouter> externalRouterProvider, Provider<HotelComponent> hotelComponentProvider, Provider<HotelOffersRepository> hotelOffersRepositoryProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<StringProvider> stringsProvider) {
        // Only stores the providers; none is resolved here, so wiring the factory touches no
        // dependency.
        return new HotelScreenRouter_Factory(analyticsProvider, analyticsDataProvider, appRouterProvider, externalNavigatorProvider, externalRouterProvider, hotelComponentProvider, hotelOffersRepositoryProvider, profilePreferencesProvider, stringsProvider);
    }
}
