/*
 * Exposes the Application and build info, both taken from one ApplicationApi supplied through
 * Builder. build() will not create the component without that API. Each accessor forwards on every
 * call and throws if the upstream returns null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.app.ApplicationApi;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Preconditions;

public final class DaggerCoreProfileDependenciesComponent implements CoreProfileDependenciesComponent {

    public final ApplicationApi applicationApi;

    private DaggerCoreProfileDependenciesComponent(ApplicationApi applicationApiParam) {
      this.applicationApi = applicationApiParam;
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
      // Comes from the same applicationApi as application(), so one upstream object has to supply
      // both.
      return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
      public ApplicationApi applicationApi;

      private Builder() {
      }

      public Builder applicationApi(ApplicationApi applicationApi) {
        this.applicationApi = Preconditions.checkNotNull(applicationApi);
        return this;
      }

      /**
       * Throws IllegalStateException if applicationApi was never set; otherwise it returns a new
       * component on each call.
       */
      public CoreProfileDependenciesComponent build() {
        Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
        return new DaggerCoreProfileDependenciesComponent(applicationApi);
      }
    }
}
