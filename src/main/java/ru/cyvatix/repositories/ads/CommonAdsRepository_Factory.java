/*
 * Dagger factory for CommonAdsRepository that holds five providers, one per constructor argument.
 * Each get call pulls a value from every provider and passes them by position to the
 * CommonAdsRepository constructor, building a new repository each time with no caching. The create
 * method only forwards its arguments to the constructor.
 */
package ru.cyvatix.repositories.ads;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.ads.AdSettingsApi;
import ru.cyvatix.core.ads.AdvertisementHolder;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository;

public final class CommonAdsRepository_Factory implements Factory<CommonAdsRepository> {
  public final Provider<AdvertisementHolder> advertisementHolderProvider;

  public final Provider<AdvertTicketRepository> advertTicketRepositoryProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<AdSettingsApi> settingsApiProvider;

  public CommonAdsRepository_Factory(Provider<AdvertisementHolder> advertisementHolderProvider,
      Provider<AdvertTicketRepository> advertTicketRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AdSettingsApi> settingsApiProvider) {
    this.advertisementHolderProvider = advertisementHolderProvider;
    this.advertTicketRepositoryProvider = advertTicketRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.settingsApiProvider = settingsApiProvider;
  }

  @Override
  public CommonAdsRepository get() {
    // Arguments follow the constructor's order: advertisement holder, advert ticket repository,
    // application, preferences, then settings API. The providers are called in that same order, so
    // any side effects of their get methods happen in that sequence.
    return new CommonAdsRepository(
        advertisementHolderProvider.get(),
        advertTicketRepositoryProvider.get(),
        applicationProvider.get(),
        appPreferencesProvider.get(),
        settingsApiProvider.get());
  }

  public static CommonAdsRepository_Factory create(
      Provider<AdvertisementHolder> advertisementHolderProvider,
      Provider<AdvertTicketRepository> advertTicketRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AdSettingsApi> settingsApiProvider) {
    // Uses the same parameter order as the constructor. Because all five provider types differ,
    // swapping two of them would fail to compile.
    return new CommonAdsRepository_Factory(
        advertisementHolderProvider,
        advertTicketRepositoryProvider,
        applicationProvider,
        appPreferencesProvider,
        settingsApiProvider);
  }
}
