/*
 * Supplies StatsPrefsRepository by taking SharedPreferences from prefsProvider and passing it to
 * the stored StatisticsModule's provideStatsPrefsRepository. Each get() resolves the preferences
 * and calls the module again, with no caching here. A null return throws NullPointerException.
 */
package ru.cyvatix.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.statistics.StatsPrefsRepository;

public final class StatisticsModule_ProvideStatsPrefsRepositoryFactory
    implements Factory<StatsPrefsRepository> {
  public final StatisticsModule module;
  /**
   * Which SharedPreferences instance is used is decided by whatever binding backs this provider,
   * not by this factory.
   */
  public final Provider<SharedPreferences> prefsProvider;

  public StatisticsModule_ProvideStatsPrefsRepositoryFactory(
      StatisticsModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public StatsPrefsRepository get() {
    // The preferences are resolved on each call rather than captured at construction, so the
    // module gets the provider's current instance.
    return provideStatsPrefsRepository(module, prefsProvider.get());
  }

  public static StatisticsModule_ProvideStatsPrefsRepositoryFactory create(
      StatisticsModule module, Provider<SharedPreferences> prefsProvider) {
    return new StatisticsModule_ProvideStatsPrefsRepositoryFactory(module, prefsProvider);
  }

  public static StatsPrefsRepository provideStatsPrefsRepository(
      StatisticsModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideStatsPrefsRepository(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
