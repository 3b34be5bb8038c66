/*
 * Sets ten dependency fields on a DevSettingsFragment from stored providers. The constructor or
 * the static create method keeps one provider per field. Each injectMembers call asks every
 * provider for a value with get() and passes it to a static helper that writes the matching field
 * directly. The fields are filled in a fixed order. Because get() is called again on every
 * injection, whether two fragments share an object depends only on the provider, not on this
 * class.
 */
package ru.cyvatix.screen.dev.ui;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;

import dagger.MembersInjector;

import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.abtests.AbTestsRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.utils.AppBuildInfo;

public final class DevSettingsFragment_MembersInjector implements MembersInjector<DevSettingsFragment> {
  /**
   * Providers are stored rather than values, so nothing is obtained until injectMembers runs, and
   * each injection triggers a new get() call.
   */
  private final Provider<LoginInteractor> loginInteractorProvider;
  private final Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<SearchDataRepository> searchDataRepositoryProvider;
  private final Provider<AbTestsRepository> abTestsRepositoryProvider;
  private final Provider<DevSettings> devSettingsProvider;
  private final Provider<FiltersRepository> filtersRepositoryProvider;
  private final Provider<AppBuildInfo> appBuildInfoProvider;
  private final Provider<FeatureFlagsOverriddenValueStorage> featureFlagsOverriddenValueStorageProvider;
  private final Provider<FeatureFlagsDefaultValueStorage> featureFlagsDefaultValueStorageProvider;

  /**
   * No null checks are made, so a null provider goes unnoticed here and only fails with a
   * NullPointerException when injectMembers calls its get().
   */
  public DevSettingsFragment_MembersInjector(Provider<LoginInteractor> loginInteractorProvider,
      Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<AbTestsRepository> abTestsRepositoryProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<FeatureFlagsOverriddenValueStorage> featureFlagsOverriddenValueStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> featureFlagsDefaultValueStorageProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
    this.subscriptionsPreferencesProvider = subscriptionsPreferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.abTestsRepositoryProvider = abTestsRepositoryProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.featureFlagsOverriddenValueStorageProvider = featureFlagsOverriddenValueStorageProvider;
    this.featureFlagsDefaultValueStorageProvider = featureFlagsDefaultValueStorageProvider;
  }

  /**
   * Static factory returning a new injector on each call, with the same behaviour as the
   * constructor. The arguments must be passed in the declared order because all ten are positional
   * Provider types.
   */
  public static MembersInjector<DevSettingsFragment> create(Provider<LoginInteractor> loginInteractorProvider,
      Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<AbTestsRepository> abTestsRepositoryProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<FeatureFlagsOverriddenValueStorage> featureFlagsOverriddenValueStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> featureFlagsDefaultValueStorageProvider) {
    return new DevSettingsFragment_MembersInjector(loginInteractorProvider, subscriptionsPreferencesProvider, sharedPreferencesProvider, searchDataRepositoryProvider, abTestsRepositoryProvider, devSettingsProvider, filtersRepositoryProvider, appBuildInfoProvider, featureFlagsOverriddenValueStorageProvider, featureFlagsDefaultValueStorageProvider);
  }

  @Override
  public void injectMembers(DevSettingsFragment instance) {
    // For a null instance, loginInteractorProvider.get() still runs first, then the field write in
    // the helper throws a NullPointerException.
    injectLoginInteractor(instance, loginInteractorProvider.get());
    injectSubscriptionsPreferences(instance, subscriptionsPreferencesProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSearchDataRepository(instance, searchDataRepositoryProvider.get());
    injectAbTestsRepository(instance, abTestsRepositoryProvider.get());
    injectDevSettings(instance, devSettingsProvider.get());
    injectFiltersRepository(instance, filtersRepositoryProvider.get());
    injectAppBuildInfo(instance, appBuildInfoProvider.get());
    injectFeatureFlagsOverriddenValueStorage(instance, featureFlagsOverriddenValueStorageProvider.get());
    injectFeatureFlagsDefaultValueStorage(instance, featureFlagsDefaultValueStorageProvider.get());
  }


    /**
     * Each static helper writes one field directly with no null check, overwriting any earlier
     * value, and can be called without an injector instance. This requires the fragment fields to
     * be visible from this package.
     */
    public static void injectLoginInteractor(DevSettingsFragment devSettingsFragment, LoginInteractor loginInteractor) {
        devSettingsFragment.loginInteractor = loginInteractor;
    }

    public static void injectSubscriptionsPreferences(DevSettingsFragment devSettingsFragment, SubscriptionsPreferences subscriptionsPreferences) {
        devSettingsFragment.subscriptionsPreferences = subscriptionsPreferences;
    }

    public static void injectSharedPreferences(DevSettingsFragment devSettingsFragment, SharedPreferences sharedPreferences) {
        devSettingsFragment.sharedPreferences = sharedPreferences;
    }

    public static void injectSearchDataRepository(DevSettingsFragment devSettingsFragment, SearchDataRepository searchDataRepository) {
        devSettingsFragment.searchDataRepository = searchDataRepository;
    }

    public static void injectAbTestsRepository(DevSettingsFragment devSettingsFragment, AbTestsRepository abTestsRepository) {
        devSettingsFragment.abTestsRepository = abTestsRepository;
    }

    public static void injectDevSettings(DevSettingsFragment devSettingsFragment, DevSettings devSettings) {
        devSettingsFragment.devSettings = devSettings;
    }

    public static void injectFiltersRepository(DevSettingsFragment devSettingsFragment, FiltersRepository filtersRepository) {
        devSettingsFragment.filtersRepository = filtersRepository;
    }

    public static void injectAppBuildInfo(DevSettingsFragment devSettingsFragment, AppBuildInfo appBuildInfo) {
        devSettingsFragment.appBuildInfo = appBuildInfo;
    }

    /**
     * The overridden and default feature-flag storages are set by separate helpers, so the
     * fragment receives both and can read either one.
     */
    public static void injectFeatureFlagsOverriddenValueStorage(DevSettingsFragment devSettingsFragment, FeatureFlagsOverriddenValueStorage featureFlagsOverriddenValueStorage) {
        devSettingsFragment.featureFlagsOverriddenValueStorage = featureFlagsOverriddenValueStorage;
    }

    public static void injectFeatureFlagsDefaultValueStorage(DevSettingsFragment devSettingsFragment, FeatureFlagsDefaultValueStorage featureFlagsDefaultValueStorage) {
        devSettingsFragment.featureFlagsDefaultValueStorage = featureFlagsDefaultValueStorage;
    }
}
