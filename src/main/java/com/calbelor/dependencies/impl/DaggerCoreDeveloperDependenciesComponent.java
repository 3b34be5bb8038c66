/*
 * Exposes the Application held by a single ApplicationApi through the component's only accessor.
 * The value comes from a Builder that must be given that ApplicationApi before build(). No value
 * is cached; each call asks the upstream again.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.app.ApplicationApi;

import dagger.internal.Preconditions;

public final class DaggerCoreDeveloperDependenciesComponent implements CoreDeveloperDependenciesComponent {

    public final ApplicationApi applicationApi;

    private DaggerCoreDeveloperDependenciesComponent(ApplicationApi applicationApiParam) {
      this.applicationApi = applicationApiParam;
    }

    public static Builder builder() {
      return new Builder();
    }

    @Override
    public Application application() {
      // A null from the upstream becomes a NullPointerException at this call, not a null return.
      return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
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
       * Throws IllegalStateException if applicationApi was never set. A null can only be stored
       * through the public field, because the setter rejects it.
       */
      public CoreDeveloperDependenciesComponent build() {
        Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
        return new DaggerCoreDeveloperDependenciesComponent(applicationApi);
      }
    }
}
