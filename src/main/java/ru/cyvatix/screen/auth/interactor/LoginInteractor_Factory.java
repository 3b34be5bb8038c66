/*
 * Supplies LoginInteractor instances to Dagger by calling the LoginInteractor constructor
 * directly, with no module in between. It holds fourteen providers covering authentication,
 * profile, tracking, identification, subscriptions, notifications, search, device data, history,
 * journeys, social networks, documents and promo data. Every get() call resolves all fourteen in
 * constructor-parameter order and passes them to new LoginInteractor. Each call therefore yields a
 * separate interactor, even when the providers return shared objects. The static create only wraps
 * the constructor, and there is no null check because a constructor result cannot be null.
 */
package ru.cyvatix.screen.auth.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.DiscoverNotificationInteractor;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.repositories.auth.AuthRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.journeys.JourneysRepository;
import ru.cyvatix.repositories.profile.BoomerangPromoRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor;
import ru.cyvatix.source.DeviceDataProvider;

public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
  /**
   * Fourteen providers follow, one for each LoginInteractor constructor parameter and in that
   * parameter order. Adding or removing a parameter means changing this field list, the
   * constructor, create and get() together.
   */
  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<ProfileStorage> profileStorageProvider;

  public final Provider<MobileTrackingService> trackingServiceProvider;

  public final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  public final Provider<CommonSubscriptionsInteractor> subscriptionsInteractorProvider;

  public final Provider<DiscoverNotificationInteractor> discoverNotificationInteractorProvider;

  public final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<HistoryRepository> historyRepositoryProvider;

  public final Provider<ProfileInteractor> profileInteractorProvider;

  public final Provider<JourneysRepository> journeysRepositoryProvider;

  /**
   * SocialNetworksLocator is also an input to LoginPresenter in
   * LoginModule_ProvideLoginPresenterFactory; whether both receive the same locator depends on how
   * that binding is scoped, not on these factories.
   */
  public final Provider<SocialNetworksLocator> socialNetworksLocatorProvider;

  public final Provider<CommonDocumentsRepository> commonDocumentsRepositoryProvider;

  public final Provider<BoomerangPromoRepository> boomerangPromoRepositoryProvider;

  /**
   * Only stores the providers; no provider is called until get(), so a dependency that fails to
   * build surfaces there, not here.
   */
  public LoginInteractor_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<MobileTrackingService> trackingServiceProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<CommonSubscriptionsInteractor> subscriptionsInteractorProvider,
      Provider<DiscoverNotificationInteractor> discoverNotificationInteractorProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<JourneysRepository> journeysRepositoryProvider,
      Provider<SocialNetworksLocator> socialNetworksLocatorProvider,
      Provider<CommonDocumentsRepository> commonDocumentsRepositoryProvider,
      Provider<BoomerangPromoRepository> boomerangPromoRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
    this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
    this.discoverNotificationInteractorProvider = discoverNotificationInteractorProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    // Stored like the others; the same DeviceDataProvider type also feeds
    // LoginModule.provideSocialNetworkInteractor through that module's own factory.
    this.deviceDataProvider = deviceDataProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.journeysRepositoryProvider = journeysRepositoryProvider;
    this.socialNetworksLocatorProvider = socialNetworksLocatorProvider;
    this.commonDocumentsRepositoryProvider = commonDocumentsRepositoryProvider;
    this.boomerangPromoRepositoryProvider = boomerangPromoRepositoryProvider;
  }

  @Override
  public LoginInteractor get() {
    // All fourteen get() calls run as arguments are evaluated, left to right, before the
    // constructor runs; an exception from any provider means no interactor is built.
    return new LoginInteractor(
        authRepositoryProvider.get(),
        profileStorageProvider.get(),
        trackingServiceProvider.get(),
        userIdentificationPrefsProvider.get(),
        subscriptionsInteractorProvider.get(),
        discoverNotificationInteractorProvider.get(),
        searchDataRepositoryProvider.get(),
        deviceDataProvider.get(),
        historyRepositoryProvider.get(),
        profileInteractorProvider.get(),
        journeysRepositoryProvider.get(),
        socialNetworksLocatorProvider.get(),
        commonDocumentsRepositoryProvider.get(),
        boomerangPromoRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same fourteen providers in the same order and
   * resolving none of them.
   */
  public static LoginInteractor_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<MobileTrackingService> trackingServiceProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<CommonSubscriptionsInteractor> subscriptionsInteractorProvider,
      Provider<DiscoverNotificationInteractor> discoverNotificationInteractorProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<JourneysRepository> journeysRepositoryProvider,
      Provider<SocialNetworksLocator> socialNetworksLocatorProvider,
      Provider<CommonDocumentsRepository> commonDocumentsRepositoryProvider,
      Provider<BoomerangPromoRepository> boomerangPromoRepositoryProvider) {
    // Each call returns a new factory; two factories built from the same providers still produce
    // separate interactors on each get().
    return new LoginInteractor_Factory(
        authRepositoryProvider,
        profileStorageProvider,
        trackingServiceProvider,
        userIdentificationPrefsProvider,
        subscriptionsInteractorProvider,
        discoverNotificationInteractorProvider,
        searchDataRepositoryProvider,
        deviceDataProvider,
        historyRepositoryProvider,
        profileInteractorProvider,
        journeysRepositoryProvider,
        socialNetworksLocatorProvider,
        commonDocumentsRepositoryProvider,
        boomerangPromoRepositoryProvider);
  }
}
