/*
 * Exposes five location-related objects (Application, build info, a network API client, a
 * permissions helper and schedulers) taken from three upstream APIs. Builder requires all three
 * APIs before build() creates the component. Each accessor asks its upstream on every call and
 * rejects a null result.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCoreLocationDependenciesComponent implements CoreLocationDependenciesComponent {

    public final ApplicationApi applicationApi;

    public final NetworkApi networkApi;

    public final CoreUtilsApi coreUtilsApi;

    /**
     * Parameters come as application, utils, network, while the fields store network second.
     * build() has to pass the arguments in this parameter order.
     */
    private DaggerCoreLocationDependenciesComponent(ApplicationApi applicationApiParam,
        CoreUtilsApi coreUtilsApiParam, NetworkApi networkApiParam) {
      this.applicationApi = applicationApiParam;
      this.networkApi = networkApiParam;
      this.coreUtilsApi = coreUtilsApiParam;
    }

    public static Builder builder() {
      return new Builder();
    }

    @Override
    public Application application() {
      return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BuildInfo buildInfo() {
      // applicationApi also backs application() and mrButler(), so it supplies three of the five
      // accessors.
      return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The only value taken from networkApi.
     */
    @Override
    public CalbelorApi calbelorApi() {
      // If networkApi.calbelorApi() returns null, this throws NullPointerException on every such
      // call, even though the component built without error.
      return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public MrButler mrButler() {
      return Preconditions.checkNotNull(applicationApi.mrButler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RxSchedulers rxSchedulers() {
      return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
      public ApplicationApi applicationApi;

      public CoreUtilsApi coreUtilsApi;

      public NetworkApi networkApi;

      private Builder() {
      }

      public Builder applicationApi(ApplicationApi applicationApi) {
        this.applicationApi = Preconditions.checkNotNull(applicationApi);
        return this;
      }

      public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
        this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
        return this;
      }

      public Builder networkApi(NetworkApi networkApi) {
        this.networkApi = Preconditions.checkNotNull(networkApi);
        return this;
      }

      /**
       * Throws IllegalStateException for the first unset API, checked in the order application,
       * utils, network.
       */
      public CoreLocationDependenciesComponent build() {
        Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
        Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
        Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
        return new DaggerCoreLocationDependenciesComponent(applicationApi, coreUtilsApi, networkApi);
      }
    }
}
