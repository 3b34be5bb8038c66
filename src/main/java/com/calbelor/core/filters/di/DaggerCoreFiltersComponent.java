/*
 * Wires the filters component. It takes outside objects from CoreFiltersDependencies, builds the
 * preferences and repository through CoreFiltersModule, and hands out the repository through
 * filtersRepository(). initialize turns each source into a Provider. The Builder requires
 * CoreFiltersDependencies but fills in a default module when none is set.
 */
package com.calbelor.core.filters.di;

import android.app.Application;

import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersPreferences;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger gives its components. The filters repository and its
 * preferences are Singleton, so each is made once per component, when first asked for.
 */
public final class DaggerCoreFiltersComponent implements CoreFiltersComponent {
  public Provider<Application> applicationProvider;

  public Provider<FiltersPreferences> provideFiltersPreferencesProvider;

  public Provider<DeveloperPreferences> developerPreferencesProvider;

  public Provider<FavoritesRepository> favoritesRepositoryProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FiltersRepository> provideFiltersRepositoryProvider;

  /**
   * Private, so components come only from Builder.build(), and each one holds its own cached
   * objects.
   */
  private DaggerCoreFiltersComponent(CoreFiltersModule coreFiltersModuleParam,
      CoreFiltersDependencies coreFiltersDependenciesParam) {
    initialize(coreFiltersModuleParam, coreFiltersDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The lambdas read the provider fields when they run, not when they are assigned. So the order
   * of assignments here does not matter, as long as every field is set before the first get().
   */
  public final void initialize(final CoreFiltersModule coreFiltersModuleParam,
      final CoreFiltersDependencies coreFiltersDependenciesParam) {
    // Dependency providers are not cached: each get() calls CoreFiltersDependencies again, and a
    // null result fails at once with the message given.
    this.applicationProvider = () -> Preconditions.checkNotNull(coreFiltersDependenciesParam.application(), "Cannot return null from a non-@Nullable component method");
    // DoubleCheck keeps the first result. The repository provider below pulls the preferences
    // through it, so both share one FiltersPreferencesImpl.
    this.provideFiltersPreferencesProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(coreFiltersModuleParam.provideFiltersPreferences(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
    this.developerPreferencesProvider = () -> Preconditions.checkNotNull(coreFiltersDependenciesParam.developerPreferences(), "Cannot return null from a non-@Nullable component method");
    this.favoritesRepositoryProvider = () -> Preconditions.checkNotNull(coreFiltersDependenciesParam.favoritesRepository(), "Cannot return null from a non-@Nullable component method");
    this.profilePreferencesProvider = () -> Preconditions.checkNotNull(coreFiltersDependenciesParam.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    this.remoteConfigRepositoryProvider = () -> Preconditions.checkNotNull(coreFiltersDependenciesParam.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    this.rxSchedulersProvider = () -> Preconditions.checkNotNull(coreFiltersDependenciesParam.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    this.searchRepositoryProvider = () -> Preconditions.checkNotNull(coreFiltersDependenciesParam.searchRepository(), "Cannot return null from a non-@Nullable component method");
    // Runs once, on the first filtersRepository() call. It asks each dependency provider one time
    // and builds the preferences if they do not exist yet. A second call returns the same
    // repository without calling the module again.
    this.provideFiltersRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(coreFiltersModuleParam.provideFiltersRepository(
        developerPreferencesProvider.get(),
        favoritesRepositoryProvider.get(),
        provideFiltersPreferencesProvider.get(),
        profilePreferencesProvider.get(),
        remoteConfigRepositoryProvider.get(),
        rxSchedulersProvider.get(),
        searchRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public FiltersRepository filtersRepository() {
    return provideFiltersRepositoryProvider.get();
  }

  public static final class Builder {
    public CoreFiltersModule coreFiltersModule;

    public CoreFiltersDependencies coreFiltersDependencies;

    private Builder() {
    }

    /**
     * A null module is rejected here rather than at build().
     */
    public Builder coreFiltersModule(CoreFiltersModule coreFiltersModule) {
      this.coreFiltersModule = Preconditions.checkNotNull(coreFiltersModule);
      return this;
    }

    /**
     * A null dependencies object is rejected here; leaving it unset is caught only at build().
     */
    public Builder coreFiltersDependencies(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = Preconditions.checkNotNull(coreFiltersDependencies);
      return this;
    }

    /**
     * With no module set, a new CoreFiltersModule is used. A missing CoreFiltersDependencies
     * throws IllegalStateException naming that class. Each call builds a separate component with
     * its own singletons.
     */
    public CoreFiltersComponent build() {
      if (coreFiltersModule == null) {
        this.coreFiltersModule = new CoreFiltersModule();
      }
      if (coreFiltersDependencies == null) {
        throw new IllegalStateException(CoreFiltersDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoreFiltersComponent(coreFiltersModule, coreFiltersDependencies);
    }
  }
}
