/*
 * Builds AssistedBookingFirstStepInteractor for Dagger from fourteen stored Providers, one for
 * each constructor argument. The constructor and the static create method only record the
 * providers, so nothing is resolved until get() runs. Each get() call resolves every provider once
 * and passes the results to a new interactor. Whether two interactors share a dependency depends
 * on that provider's own binding, not on this factory.
 */
package ru.cyvatix.screen.assistedbooking.firststep;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.screen.documents.PersonalInfoValidator;
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor;
import ru.cyvatix.source.DeviceDataProvider;

/**
 * Several of the providers below are filled by sibling factories in this package:
 * ViewModelBuilder_Factory, AssistedBookingFirstStepStatisticsInteractor_Factory and
 * AssistedFirstStepViewModelCacher_Factory each build one of the types needed here.
 */
public final class AssistedBookingFirstStepInteractor_Factory implements Factory<AssistedBookingFirstStepInteractor> {
  public final Provider<AssistedBookingRepository> repositoryProvider;

  public final Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider;

  public final Provider<DocumentsRepository> documentsRepositoryProvider;

  public final Provider<ProfileStorage> profileStorageProvider;

  /**
   * Supplies the ViewModelBuilder, which ViewModelBuilder_Factory builds from its own
   * SettingsRepository provider, so the interactor reaches settings both directly and through this
   * builder.
   */
  public final Provider<ViewModelBuilder> viewModelBuilderProvider;

  public final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  public final Provider<DocumentDetailsInteractor> documentDetailsInteractorProvider;

  /**
   * Supplies the statistics interactor that AssistedBookingFirstStepStatisticsInteractor_Factory
   * assembles from AssistedStatistics and BuyStatisticsPersistentData.
   */
  public final Provider<AssistedBookingFirstStepStatisticsInteractor> statisticsInteractorProvider;

  public final Provider<PersonalInfoValidator> passengerValidatorProvider;

  /**
   * Unlike its neighbours, this field name has no extra "Provider" suffix; it is a Provider whose
   * get() yields a DeviceDataProvider.
   */
  public final Provider<DeviceDataProvider> deviceDataProvider;

  /**
   * Supplies the cacher that AssistedFirstStepViewModelCacher_Factory builds around
   * SharedPreferences.
   */
  public final Provider<AssistedFirstStepViewModelCacher> viewModelCacherProvider;

  public final Provider<SettingsRepository> settingsRepositoryProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * No argument is checked here, so a null provider is accepted and only fails with a
   * NullPointerException when get() dereferences it.
   */
  public AssistedBookingFirstStepInteractor_Factory(
      Provider<AssistedBookingRepository> repositoryProvider,
      Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ViewModelBuilder> viewModelBuilderProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<DocumentDetailsInteractor> documentDetailsInteractorProvider,
      Provider<AssistedBookingFirstStepStatisticsInteractor> statisticsInteractorProvider,
      Provider<PersonalInfoValidator> passengerValidatorProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AssistedFirstStepViewModelCacher> viewModelCacherProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.selectedPassengersRepositoryProvider = selectedPassengersRepositoryProvider;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.viewModelBuilderProvider = viewModelBuilderProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.documentDetailsInteractorProvider = documentDetailsInteractorProvider;
    this.statisticsInteractorProvider = statisticsInteractorProvider;
    this.passengerValidatorProvider = passengerValidatorProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.viewModelCacherProvider = viewModelCacherProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public AssistedBookingFirstStepInteractor get() {
    // Java evaluates the arguments left to right, so the providers are resolved in field order
    // from repositoryProvider to remoteConfigRepositoryProvider. If, say, the fifth provider
    // throws, the first four have already been resolved, the later nine are not, and no interactor
    // is created.
    return new AssistedBookingFirstStepInteractor(
        repositoryProvider.get(),
        selectedPassengersRepositoryProvider.get(),
        documentsRepositoryProvider.get(),
        profileStorageProvider.get(),
        viewModelBuilderProvider.get(),
        currencyRatesRepositoryProvider.get(),
        documentDetailsInteractorProvider.get(),
        statisticsInteractorProvider.get(),
        passengerValidatorProvider.get(),
        deviceDataProvider.get(),
        viewModelCacherProvider.get(),
        settingsRepositoryProvider.get(),
        profileRepositoryProvider.get(),
        remoteConfigRepositoryProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor, letting callers obtain the factory
   * without calling new.
   */
  public static AssistedBookingFirstStepInteractor_Factory create(
      Provider<AssistedBookingRepository> repositoryProvider,
      Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ViewModelBuilder> viewModelBuilderProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<DocumentDetailsInteractor> documentDetailsInteractorProvider,
      Provider<AssistedBookingFirstStepStatisticsInteractor> statisticsInteractorProvider,
      Provider<PersonalInfoValidator> passengerValidatorProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AssistedFirstStepViewModelCacher> viewModelCacherProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    // Passes each provider through unchanged and in the same position.
    return new AssistedBookingFirstStepInteractor_Factory(repositoryProvider, selectedPassengersRepositoryProvider, documentsRepositoryProvider, profileStorageProvider, viewModelBuilderProvider, currencyRatesRepositoryProvider, documentDetailsInteractorProvider, statisticsInteractorProvider, passengerValidatorProvider, deviceDataProvider, viewModelCacherProvider, settingsRepositoryProvider, profileRepositoryProvider, remoteConfigRepositoryProvider);
  }
}
