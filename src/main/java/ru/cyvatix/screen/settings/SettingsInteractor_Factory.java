/*
 * Creates SettingsInteractor instances on demand from eleven providers, one for each constructor
 * argument. The factory is built once, through create or the constructor, and stores the providers
 * unchanged. Each get() call then asks every provider for a value in a fixed order and passes the
 * values positionally to a new SettingsInteractor. No result is cached, so two get() calls return
 * two distinct interactors. The dependencies inside them are shared only if their providers hand
 * back the same object.
 */
package ru.cyvatix.screen.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.db.PersistentCacheInvalidator;
import ru.cyvatix.firebase.FirebaseRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;

public final class SettingsInteractor_Factory implements Factory<SettingsInteractor> {
    /**
     * The eleven providers are read only inside get(), and their declaration order mirrors the
     * constructor argument order used there.
     */
    public final Provider<AppPreferences> appPreferencesProvider;
    public final Provider<DevSettings> devSettingsProvider;
    public final Provider<FirebaseRepository> firebaseRepositoryProvider;
    public final Provider<SettingsRepository> settingsRepositoryProvider;
    public final Provider<PlacesRepository> placesRepositoryProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<ProfileStorage> profileStorageProvider;
    public final Provider<LocaleRepository> localeRepositoryProvider;
    /**
     * Holds the CommonSubscriptionsRepository provider, which feeds the ninth constructor
     * argument.
     */
    public final Provider<CommonSubscriptionsRepository> subscriptionsRepositoryProvider;
    /**
     * The widget repository arrives through a provider here. The settings component, by contrast,
     * constructs one directly.
     */
    public final Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider;
    public final Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider;

    /**
     * Takes providers rather than values, so nothing is resolved until get() runs. A null provider
     * is stored as is and fails with a NullPointerException only when get() calls it.
     */
    public SettingsInteractor_Factory(Provider<AppPreferences> appPreferencesProvider,
                                      Provider<DevSettings> devSettingsProvider,
                                      Provider<FirebaseRepository> firebaseRepositoryProvider,
                                      Provider<SettingsRepository> settingsRepositoryProvider,
                                      Provider<PlacesRepository> placesRepositoryProvider,
                                      Provider<ProfileRepository> profileRepositoryProvider,
                                      Provider<ProfileStorage> profileStorageProvider,
                                      Provider<LocaleRepository> localeRepositoryProvider,
                                      Provider<CommonSubscriptionsRepository> subscriptionsRepositoryProvider,
                                      Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider,
                                      Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.devSettingsProvider = devSettingsProvider;
        this.firebaseRepositoryProvider = firebaseRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.placesRepositoryProvider = placesRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.profileStorageProvider = profileStorageProvider;
        this.localeRepositoryProvider = localeRepositoryProvider;
        this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
        this.widgetSettingsRepositoryProvider = widgetSettingsRepositoryProvider;
        this.persistentCacheInvalidatorProvider = persistentCacheInvalidatorProvider;
    }

    @Override
    public SettingsInteractor get() {
        // Each provider is called exactly once per get(), in this order. Providers that create
        // objects therefore do so in this sequence on every call.
        return new SettingsInteractor(appPreferencesProvider.get(),
                devSettingsProvider.get(),
                firebaseRepositoryProvider.get(),
                settingsRepositoryProvider.get(),
                placesRepositoryProvider.get(),
                profileRepositoryProvider.get(),
                profileStorageProvider.get(),
                localeRepositoryProvider.get(),
                subscriptionsRepositoryProvider.get(),
                widgetSettingsRepositoryProvider.get(),
                persistentCacheInvalidatorProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; it adds no checks or caching and returns a
     * new factory on each call.
     */
    public static SettingsInteractor_Factory create(Provider<AppPreferences> appPreferencesProvider,
                                                    Provider<DevSettings> devSettingsProvider,
                                                    Provider<FirebaseRepository> firebaseRepositoryProvider,
                                                    Provider<SettingsRepository> settingsRepositoryProvider,
                                                    Provider<PlacesRepository> placesRepositoryProvider,
                                                    Provider<ProfileRepository> profileRepositoryProvider,
                                                    Provider<ProfileStorage> profileStorageProvider,
                                                    Provider<LocaleRepository> localeRepositoryProvider,
                                                    Provider<CommonSubscriptionsRepository> subscriptionsRepositoryProvider,
                                                    Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider,
                                                    Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider) {
        // The arguments are forwarded in the same order the constructor declares them. Every
        // parameter type differs, so a misordered call would not compile.
        return new SettingsInteractor_Factory(appPreferencesProvider, devSettingsProvider,
                firebaseRepositoryProvider, settingsRepositoryProvider, placesRepositoryProvider,
                profileRepositoryProvider, profileStorageProvider, localeRepositoryProvider, subscriptionsRepositoryProvider, widgetSettingsRepositoryProvider, persistentCacheInvalidatorProvider);
    }
}
