/*
 * Bundles five upstream API objects into one object whose five accessor methods each delegate to
 * exactly one of them and reject a null result. Instances come only through Builder: each setter
 * rejects null straight away, and build() refuses to continue until all five are set, then passes
 * them to the private constructor. The component keeps no state beyond the five final references
 * and caches nothing, so every accessor call asks its upstream API again.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.api.AccountApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCoreDatabaseDependenciesComponent implements CoreDatabaseDependenciesComponent {

    /**
     * Assigned once in the constructor and never reassigned. Each accessor below reads exactly one
     * of these five fields.
     */
    public final NetworkApi networkApi;

    public final ApplicationApi applicationApi;

    public final CoreProfileApi coreProfileApi;

    public final CoreUtilsApi coreUtilsApi;

    public final CalbelorSdkApi calbelorSdkApi;

    /**
     * The parameter order (application, profile, utils, sdk, network) differs from the field order
     * above. The call in build() has to follow this parameter order.
     */
    private DaggerCoreDatabaseDependenciesComponent(ApplicationApi applicationApiParam,
        CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam,
        CalbelorSdkApi calbelorSdkApiParam, NetworkApi networkApiParam) {
      this.networkApi = networkApiParam;
      this.applicationApi = applicationApiParam;
      this.coreProfileApi = coreProfileApiParam;
      this.coreUtilsApi = coreUtilsApiParam;
      this.calbelorSdkApi = calbelorSdkApiParam;
    }

    public static Builder builder() {
      return new Builder();
    }

    @Override
    public AccountApi accountApi() {
      // The account API comes from the network API rather than from a separate source. If the
      // upstream returns null, checkNotNull throws NullPointerException with this message, so
      // callers never receive null.
      return Preconditions.checkNotNull(networkApi.accountApi(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Application application() {
      return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ProfilePreferences profilePreferences() {
      return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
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
     * Holds the inputs until build(). The fields are public, but build() checks them however they
     * were set.
     */
    public static final class Builder {
      public ApplicationApi applicationApi;

      public CoreProfileApi coreProfileApi;

      public CoreUtilsApi coreUtilsApi;

      public CalbelorSdkApi calbelorSdkApi;

      public NetworkApi networkApi;

      private Builder() {
      }

      public Builder applicationApi(ApplicationApi applicationApi) {
        // A null argument throws NullPointerException here instead of later in build(). Calling
        // the setter again replaces the earlier value.
        this.applicationApi = Preconditions.checkNotNull(applicationApi);
        return this;
      }

      public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
        this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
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

      public Builder networkApi(NetworkApi networkApi) {
        this.networkApi = Preconditions.checkNotNull(networkApi);
        return this;
      }

      /**
       * The checks run in a fixed order, and the first unset field throws IllegalStateException
       * naming its class. For example, if only networkApi is missing, the first four checks pass
       * and the fifth throws. Calling build() twice gives two components that share the same five
       * references.
       */
      public CoreDatabaseDependenciesComponent build() {
        Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
        Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
        Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
        Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
        Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
        return new DaggerCoreDatabaseDependenciesComponent(applicationApi, coreProfileApi, coreUtilsApi, calbelorSdkApi, networkApi);
      }
    }
}
