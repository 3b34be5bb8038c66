/*
 * Dagger component that builds FavoritesStorage and DestinationHistoryStorage from a
 * CoreDatabaseModule and a CoreDatabaseDependencies object. The builder requires the dependencies
 * and defaults the module. The constructor then runs initialize() once to wire a provider graph:
 * small adapter classes forward requests to the dependencies object, the module factories turn
 * those into a database and the storages, and DoubleCheck memoizes the database and both storages.
 * Nothing is created until favoritesStorage() or destinationHistoryStorage() is first called, and
 * both storages then share the one database held by this component instance.
 */
package com.calbelor.core.db.di;

import android.app.Application;

import com.calbelor.api.AccountApi;
import com.calbelor.core.db.CalbelorDatabase;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreDatabaseComponent implements CoreDatabaseComponent {
  /**
   * Each provider field is assigned once in initialize() and read by the accessor methods
   * afterwards.
   */
  public Provider<AccountApi> accountApiProvider;

  public Provider<Application> applicationProvider;

  public Provider<CalbelorDatabase> provideDatabaseProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FavoritesStorage> provideFavoritesStorageProvider;

  public Provider<DestinationHistoryStorage> provideDestinationHistoryStorageProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * dependencies are present.
   */
  private DaggerCoreDatabaseComponent(CoreDatabaseModule coreDatabaseModuleParam,
      CoreDatabaseDependencies coreDatabaseDependenciesParam) {

    initialize(coreDatabaseModuleParam, coreDatabaseDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final CoreDatabaseModule coreDatabaseModuleParam,
      final CoreDatabaseDependencies coreDatabaseDependenciesParam) {
    // Assignment order matters: each factory's create() captures the current field values, so a
    // provider must be assigned before any line that passes it on. Moving provideDatabaseProvider
    // below provideFavoritesStorageProvider would hand null to that factory, which would fail on
    // its first get().
    this.accountApiProvider = new com_calbelor_core_db_di_CoreDatabaseDependencies_accountApi(coreDatabaseDependenciesParam);
    this.applicationProvider = new com_calbelor_core_db_di_CoreDatabaseDependencies_application(coreDatabaseDependenciesParam);
    // DoubleCheck wraps the factory so the first get() builds the database and every later call
    // returns that same object, with locking if two threads race on the first call.
    this.provideDatabaseProvider = DoubleCheck.provider(CoreDatabaseModule_ProvideDatabaseFactory.create(coreDatabaseModuleParam, applicationProvider));
    this.profilePreferencesProvider = new com_calbelor_core_db_di_CoreDatabaseDependencies_profilePreferences(coreDatabaseDependenciesParam);
    this.rxSchedulersProvider = new com_calbelor_core_db_di_CoreDatabaseDependencies_rxSchedulers(coreDatabaseDependenciesParam);
    this.searchRepositoryProvider = new com_calbelor_core_db_di_CoreDatabaseDependencies_searchRepository(coreDatabaseDependenciesParam);
    // Shares provideDatabaseProvider with the destination history factory below, so both storages
    // receive the same database instance.
    this.provideFavoritesStorageProvider = DoubleCheck.provider(CoreDatabaseModule_ProvideFavoritesStorageFactory.create(coreDatabaseModuleParam, accountApiProvider, provideDatabaseProvider, profilePreferencesProvider, rxSchedulersProvider, searchRepositoryProvider));
    this.provideDestinationHistoryStorageProvider = DoubleCheck.provider(CoreDatabaseModule_ProvideDestinationHistoryStorageFactory.create(coreDatabaseModuleParam, provideDatabaseProvider, rxSchedulersProvider));
  }

  @Override
  public FavoritesStorage favoritesStorage() {
    // The first call creates and caches the storage; later calls return the cached one.
    return provideFavoritesStorageProvider.get();
  }

  @Override
  public DestinationHistoryStorage destinationHistoryStorage() {
    return provideDestinationHistoryStorageProvider.get();
  }

  public static final class Builder {
    public CoreDatabaseModule coreDatabaseModule;

    public CoreDatabaseDependencies coreDatabaseDependencies;

    private Builder() {
    }

    public CoreDatabaseComponent build() {
      // When no module was set, a fresh CoreDatabaseModule from its no-argument constructor is
      // used.
      if (coreDatabaseModule == null) {
        this.coreDatabaseModule = new CoreDatabaseModule();
      }
      // Throws IllegalStateException if coreDatabaseDependencies() was never called.
      Preconditions.checkBuilderRequirement(coreDatabaseDependencies, CoreDatabaseDependencies.class);
      return new DaggerCoreDatabaseComponent(coreDatabaseModule, coreDatabaseDependencies);
    }

    public Builder coreDatabaseDependencies(CoreDatabaseDependencies coreDatabaseDependencies) {
      // Null is rejected here with NullPointerException rather than at build time.
      this.coreDatabaseDependencies = Preconditions.checkNotNull(coreDatabaseDependencies);
      return this;
    }
  }

  /**
   * Adapter that asks the dependencies object for an AccountApi on every get(), without caching; a
   * null answer throws NullPointerException with the message below. The four classes after it
   * follow the same pattern for their own types.
   */
  private static class com_calbelor_core_db_di_CoreDatabaseDependencies_accountApi implements Provider<AccountApi> {
    public final CoreDatabaseDependencies coreDatabaseDependencies;

    public com_calbelor_core_db_di_CoreDatabaseDependencies_accountApi(
        CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public AccountApi get() {
      return Preconditions.checkNotNull(coreDatabaseDependencies.accountApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_db_di_CoreDatabaseDependencies_application implements Provider<Application> {
    public final CoreDatabaseDependencies coreDatabaseDependencies;

    public com_calbelor_core_db_di_CoreDatabaseDependencies_application(
        CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public Application get() {
      // The Application reaches the database factory only through here. Because that factory is
      // memoized, this adapter is normally asked once per component.
      return Preconditions.checkNotNull(coreDatabaseDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_db_di_CoreDatabaseDependencies_profilePreferences implements Provider<ProfilePreferences> {
    public final CoreDatabaseDependencies coreDatabaseDependencies;

    public com_calbelor_core_db_di_CoreDatabaseDependencies_profilePreferences(
        CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(coreDatabaseDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_db_di_CoreDatabaseDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final CoreDatabaseDependencies coreDatabaseDependencies;

    public com_calbelor_core_db_di_CoreDatabaseDependencies_rxSchedulers(
        CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(coreDatabaseDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_db_di_CoreDatabaseDependencies_searchRepository implements Provider<SearchRepository> {
    public final CoreDatabaseDependencies coreDatabaseDependencies;

    public com_calbelor_core_db_di_CoreDatabaseDependencies_searchRepository(
        CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(coreDatabaseDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
