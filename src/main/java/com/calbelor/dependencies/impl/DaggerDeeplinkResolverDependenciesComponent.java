/*
 * Hands the deeplink resolver its collaborators by delegating to upstream APIs set on a Builder.
 * build() verifies that all six APIs were supplied and throws IllegalStateException for the first
 * one missing. The resulting component holds only references to those APIs. Each accessor asks the
 * owning API afresh on every call and converts a null answer into a NullPointerException.
 * CoreDatabaseApi, CoreProfileApi and CoreUtilsApi each back exactly one accessor: destination
 * history, profile preferences and Rx schedulers respectively.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.api.DeeplinkDecoder;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

/**
 * Serves nine accessors from six upstream APIs. ApplicationApi supplies the router and build info,
 * NetworkApi the decoder and CalbelorApi, and CalbelorSdkApi the search preferences and
 * repository.
 */
public final class DaggerDeeplinkResolverDependenciesComponent implements DeeplinkResolverDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final NetworkApi networkApi;

  public final CoreDatabaseApi coreDatabaseApi;

  public final CoreProfileApi coreProfileApi;

  public final CoreUtilsApi coreUtilsApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * Takes coreProfileApi first, unlike the field order. Every parameter type is distinct, so if
   * build() passed them in the wrong order the code would fail to compile.
   */
  private DaggerDeeplinkResolverDependenciesComponent(CoreProfileApi coreProfileApiParam,
      ApplicationApi applicationApiParam, CoreUtilsApi coreUtilsApiParam,
      CoreDatabaseApi coreDatabaseApiParam, CalbelorSdkApi calbelorSdkApiParam,
      NetworkApi networkApiParam) {
    this.applicationApi = applicationApiParam;
    this.networkApi = networkApiParam;
    this.coreDatabaseApi = coreDatabaseApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AppRouter appRouter() {
    // Returned exactly as applicationApi gives it on this call, since the component stores no copy
    // of the router.
    AppRouter instance = applicationApi.appRouter();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public BuildInfo buildInfo() {
    BuildInfo instance = applicationApi.buildInfo();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public DeeplinkDecoder deeplinkDecoder() {
    // A null from networkApi here is thrown to the caller of deeplinkDecoder(), not during
    // build(). build() checks only that the six APIs themselves are non-null.
    DeeplinkDecoder instance = networkApi.deeplinkDecoder();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public DestinationHistoryStorage destinationHistoryStorage() {
    // This is the only use of coreDatabaseApi, so build() requires that API solely for
    // destinationHistoryStorage().
    DestinationHistoryStorage instance = coreDatabaseApi.destinationHistoryStorage();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public CalbelorApi calbelorApi() {
    // Shares networkApi with deeplinkDecoder(). A null from either call fails only that accessor.
    CalbelorApi instance = networkApi.calbelorApi();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public ProfilePreferences profilePreferences() {
    ProfilePreferences instance = coreProfileApi.profilePreferences();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public RxSchedulers rxSchedulers() {
    RxSchedulers instance = coreUtilsApi.rxSchedulers();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public SearchPreferences searchPreferences() {
    SearchPreferences instance = calbelorSdkApi.searchPreferences();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public SearchRepository searchRepository() {
    SearchRepository instance = calbelorSdkApi.searchRepository();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  /**
   * The fields are public and can be written directly, skipping the setters' checkNotNull; build()
   * still catches any nulls.
   */
  public static final class Builder {
    public CoreProfileApi coreProfileApi;

    public ApplicationApi applicationApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreDatabaseApi coreDatabaseApi;

    public CalbelorSdkApi calbelorSdkApi;

    public NetworkApi networkApi;

    private Builder() {
    }

    /**
     * Throws NullPointerException on null at once and returns this for chaining. The same holds
     * for the five setters below, and repeat calls overwrite the earlier value.
     */
    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder coreDatabaseApi(CoreDatabaseApi coreDatabaseApi) {
      this.coreDatabaseApi = Preconditions.checkNotNull(coreDatabaseApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    public DeeplinkResolverDependenciesComponent build() {
      // The checks run in this order and stop at the first null. With both coreProfileApi and
      // networkApi unset, for example, the IllegalStateException names CoreProfileApi.
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreDatabaseApi, CoreDatabaseApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      // Builder state is kept, so another build() gives a fresh component over the same six API
      // instances.
      return new DaggerDeeplinkResolverDependenciesComponent(coreProfileApi, applicationApi, coreUtilsApi, coreDatabaseApi, calbelorSdkApi, networkApi);
    }
  }
}
