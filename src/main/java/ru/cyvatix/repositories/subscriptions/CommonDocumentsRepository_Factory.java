/*
 * Builds CommonDocumentsRepository instances for the dependency-injection graph from five
 * Providers. The constructor and the static create method only store the providers, and no
 * dependency is resolved until get is called. Each get call then pulls every provider once and
 * passes the values straight into the repository constructor.
 */
package ru.cyvatix.repositories.subscriptions;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.countries.CountriesRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;

public final class CommonDocumentsRepository_Factory implements Factory<CommonDocumentsRepository> {

    /**
     * Providers are held rather than their values, so each dependency is resolved lazily and again
     * on every get call.
     */
    public final Provider<DocumentsRepository> documentsRepositoryProvider;
    public final Provider<ProfileStorage> profileStorageProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<CountriesRepository> countriesRepositoryProvider;
    public final Provider<SharedPreferences> preferencesProvider;

    public CommonDocumentsRepository_Factory(
            Provider<DocumentsRepository> documentsRepositoryProvider,
            Provider<ProfileStorage> profileStorageProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<CountriesRepository> countriesRepositoryProvider,
            Provider<SharedPreferences> preferencesProvider) {
        this.documentsRepositoryProvider = documentsRepositoryProvider;
        this.profileStorageProvider = profileStorageProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.countriesRepositoryProvider = countriesRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Builds a new repository on every call; whether the dependencies are shared or fresh is up to
     * the providers, not this factory. The argument order must match the CommonDocumentsRepository
     * constructor: documents, profile storage, profile repository, countries, preferences.
     */
    @Override
    public CommonDocumentsRepository get() {
        return new CommonDocumentsRepository(
                documentsRepositoryProvider.get(),
                profileStorageProvider.get(),
                profileRepositoryProvider.get(),
                countriesRepositoryProvider.get(),
                preferencesProvider.get());
    }

    /**
     * Static wiring entry point that has the same effect as calling the constructor with the same
     * five providers and resolves none of them.
     */
    public static CommonDocumentsRepository_Factory create(
            Provider<DocumentsRepository> documentsRepositoryProvider,
            Provider<ProfileStorage> profileStorageProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<CountriesRepository> countriesRepositoryProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new CommonDocumentsRepository_Factory(
                documentsRepositoryProvider,
                profileStorageProvider,
                profileRepositoryProvider,
                countriesRepositoryProvider,
                preferencesProvider);
    }
}
