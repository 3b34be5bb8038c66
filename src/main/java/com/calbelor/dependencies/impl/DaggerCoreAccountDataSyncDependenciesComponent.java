/*
 * Gives account data sync its collaborators by forwarding to four APIs. NetworkApi supplies
 * AccountApi and CalbelorApi, CoreDatabaseApi supplies favorites storage, CoreProfileApi supplies
 * profile preferences, and CoreUtilsApi supplies Rx schedulers. The builder must receive all four
 * before build creates the component. Each accessor queries its API again on every call and
 * rejects null results.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.api.AccountApi;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCoreAccountDataSyncDependenciesComponent implements CoreAccountDataSyncDependenciesComponent {
  public final CoreUtilsApi coreUtilsApi;

  public final CoreProfileApi coreProfileApi;

  public final CoreDatabaseApi coreDatabaseApi;

  public final NetworkApi networkApi;

  private DaggerCoreAccountDataSyncDependenciesComponent(CoreDatabaseApi coreDatabaseApiParam,
      CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam,
      NetworkApi networkApiParam) {
    this.networkApi = networkApiParam;
    this.coreDatabaseApi = coreDatabaseApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * accountApi() and calbelorApi() both come from the same NetworkApi, so replacing it affects
   * both.
   */
  @Override
  public AccountApi accountApi() {
    // A null from NetworkApi throws NullPointerException with this message at call time, even
    // though the component was already built successfully.
    return Preconditions.checkNotNull(networkApi.accountApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavoritesStorage favoritesStorage() {
    // This is the only accessor backed by coreDatabaseApi, so replacing that API changes only
    // favoritesStorage.
    return Preconditions.checkNotNull(coreDatabaseApi.favoritesStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CalbelorApi calbelorApi() {
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // The schedulers are whatever CoreUtilsApi returns on each call; this class does not choose
    // threads itself.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each setter rejects null with NullPointerException and returns the builder for chaining. The
   * public fields can also be assigned directly.
   */
  public static final class Builder {
    public CoreDatabaseApi coreDatabaseApi;

    public CoreProfileApi coreProfileApi;

    public NetworkApi networkApi;

    public CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    public Builder coreDatabaseApi(CoreDatabaseApi coreDatabaseApi) {
      this.coreDatabaseApi = Preconditions.checkNotNull(coreDatabaseApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public CoreAccountDataSyncDependenciesComponent build() {
      // All four APIs are checked in this order before construction, and the first unset one makes
      // build throw IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(coreDatabaseApi, CoreDatabaseApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      return new DaggerCoreAccountDataSyncDependenciesComponent(coreDatabaseApi, coreProfileApi, coreUtilsApi, networkApi);
    }
  }
}
