package ru.cyvatix.screen.dev.ui;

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

/**
 * Sets each dependency by assigning the fragment's field directly, so those fields must stay
 * visible to this package; making one private breaks compilation.
 */
public final class DevSettingsFragment_MembersInjector implements MembersInjector<DevSettingsFragment> {

    /**
     * Static, so no injector instance is needed. It overwrites whatever the field held and does no
     * null check, so a null argument is stored as given.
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
     * Overridden and default flag storages go into two separate fields. Each setter touches only
     * its own field, so the calls can run in any order.
     */
    public static void injectFeatureFlagsOverriddenValueStorage(DevSettingsFragment devSettingsFragment, FeatureFlagsOverriddenValueStorage featureFlagsOverriddenValueStorage) {
        devSettingsFragment.featureFlagsOverriddenValueStorage = featureFlagsOverriddenValueStorage;
    }

    public static void injectFeatureFlagsDefaultValueStorage(DevSettingsFragment devSettingsFragment, FeatureFlagsDefaultValueStorage featureFlagsDefaultValueStorage) {
        devSettingsFragment.featureFlagsDefaultValueStorage = featureFlagsDefaultValueStorage;
    }
}
