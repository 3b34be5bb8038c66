/*
 * Creates DocumentDetailsInteractor instances on demand from seven injected providers, one per
 * constructor argument. The providers are stored at construction and queried only inside get(), so
 * each dependency is resolved per interactor under whatever scoping its provider applies. create()
 * is a static shorthand for the constructor with identical parameter order.
 */
package ru.cyvatix.screen.documents.interactor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.countries.CountriesRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.documents.NamesRepository;
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;

public final class DocumentDetailsInteractor_Factory implements Factory<DocumentDetailsInteractor> {
  public final Provider<CountriesRepository> countriesRepositoryProvider;

  public final Provider<NamesRepository> namesRepositoryProvider;

  public final Provider<MrzRecognizer> mrzRecognizerProvider;

  public final Provider<DocumentsRepository> documentsRepositoryProvider;

  public final Provider<ProfileStorage> profileStorageProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Providers are only stored here, not called, so constructing the factory resolves none of the
   * interactor's dependencies.
   */
  public DocumentDetailsInteractor_Factory(
      Provider<CountriesRepository> countriesRepositoryProvider,
      Provider<NamesRepository> namesRepositoryProvider,
      Provider<MrzRecognizer> mrzRecognizerProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.countriesRepositoryProvider = countriesRepositoryProvider;
    this.namesRepositoryProvider = namesRepositoryProvider;
    this.mrzRecognizerProvider = mrzRecognizerProvider;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Each call queries all seven providers in constructor-argument order and returns a new
   * interactor; nothing is cached here, so two calls yield two distinct interactors.
   */
  @Override
  public DocumentDetailsInteractor get() {
    return new DocumentDetailsInteractor(
        countriesRepositoryProvider.get(),
        namesRepositoryProvider.get(),
        mrzRecognizerProvider.get(),
        documentsRepositoryProvider.get(),
        profileStorageProvider.get(),
        profileRepositoryProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Because all seven provider types differ, passing them out of order fails to compile rather
   * than wiring a dependency into the wrong slot.
   */
  public static DocumentDetailsInteractor_Factory create(
      Provider<CountriesRepository> countriesRepositoryProvider,
      Provider<NamesRepository> namesRepositoryProvider,
      Provider<MrzRecognizer> mrzRecognizerProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DocumentDetailsInteractor_Factory(countriesRepositoryProvider, namesRepositoryProvider, mrzRecognizerProvider, documentsRepositoryProvider, profileStorageProvider, profileRepositoryProvider, sharedPreferencesProvider);
  }
}
