/*
 * Gathers four upstream APIs and exposes one object from each: favorites storage, a favorites
 * synchronizer, Rx schedulers and a search repository. Builder collects the four APIs, rejecting
 * null in each setter, and build() checks that all four are present before it calls the private
 * constructor. Each accessor reads one final field, asks that API for its object and throws if the
 * answer is null.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCoreFavoritesDependenciesComponent implements CoreFavoritesDependenciesComponent {

    public final CoreDatabaseApi coreDatabaseApi;

    public final CoreAccountDataSyncApi coreAccountDataSyncApi;

    public final CoreUtilsApi coreUtilsApi;

    public final CalbelorSdkApi calbelorSdkApi;

    /**
     * The sync API comes first and the database API second, the reverse of the field order.
     * build() passes them in this parameter order.
     */
    private DaggerCoreFavoritesDependenciesComponent(
        CoreAccountDataSyncApi coreAccountDataSyncApiParam,
        CoreDatabaseApi coreDatabaseApiParam, CoreUtilsApi coreUtilsApiParam,
        CalbelorSdkApi calbelorSdkApiParam) {
      this.coreDatabaseApi = coreDatabaseApiParam;
      this.coreAccountDataSyncApi = coreAccountDataSyncApiParam;
      this.coreUtilsApi = coreUtilsApiParam;
      this.calbelorSdkApi = calbelorSdkApiParam;
    }

    public static Builder builder() {
      return new Builder();
    }

    @Override
    public FavoritesStorage favoritesStorage() {
      // Storage comes from the database API while the synchronizer below comes from the sync API,
      // so the two favorites objects may have different owners. A null result throws
      // NullPointerException with the message.
      return Preconditions.checkNotNull(coreDatabaseApi.favoritesStorage(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FavoritesSynchronizer favoritesSynchronizer() {
      // Asked for again on every call; whether the same instance comes back depends on
      // coreAccountDataSyncApi.
      return Preconditions.checkNotNull(coreAccountDataSyncApi.favoritesSynchronizer(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RxSchedulers rxSchedulers() {
      return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SearchRepository searchRepository() {
      return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Setters may be called in any order and repeated; the last non-null value wins.
     */
    public static final class Builder {
      public CoreAccountDataSyncApi coreAccountDataSyncApi;

      public CoreDatabaseApi coreDatabaseApi;

      public CoreUtilsApi coreUtilsApi;

      public CalbelorSdkApi calbelorSdkApi;

      private Builder() {
      }

      public Builder coreAccountDataSyncApi(CoreAccountDataSyncApi coreAccountDataSyncApi) {
        // Fails fast with NullPointerException on a null argument, so the field can only be null
        // if it was never set or was assigned directly.
        this.coreAccountDataSyncApi = Preconditions.checkNotNull(coreAccountDataSyncApi);
        return this;
      }

      public Builder coreDatabaseApi(CoreDatabaseApi coreDatabaseApi) {
        this.coreDatabaseApi = Preconditions.checkNotNull(coreDatabaseApi);
        return this;
      }

      public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
        this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
        return this;
      }

      public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
        this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
        return this;
      }

      /**
       * Checks the inputs in constructor order. If both coreDatabaseApi and coreUtilsApi are
       * missing, only CoreDatabaseApi is reported, because the first failing check throws
       * IllegalStateException.
       */
      public CoreFavoritesDependenciesComponent build() {
        Preconditions.checkBuilderRequirement(coreAccountDataSyncApi, CoreAccountDataSyncApi.class);
        Preconditions.checkBuilderRequirement(coreDatabaseApi, CoreDatabaseApi.class);
        Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
        Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
        return new DaggerCoreFavoritesDependenciesComponent(coreAccountDataSyncApi, coreDatabaseApi, coreUtilsApi, calbelorSdkApi);
      }
    }
}
