/*
 * Exposes the Application held by an ApplicationApi through the CoreRateUsDependenciesComponent
 * interface. A Builder collects that single ApplicationApi, and build() refuses to construct the
 * component until it is set. The component then forwards each application() call to it and turns a
 * null result into a NullPointerException.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.app.ApplicationApi;

import dagger.internal.Preconditions;

public final class DaggerCoreRateUsDependenciesComponent implements CoreRateUsDependenciesComponent {
  public final ApplicationApi applicationApi;

  private DaggerCoreRateUsDependenciesComponent(ApplicationApi applicationApiParam) {
    this.applicationApi = applicationApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Application application() {
    // Nothing is cached: each call asks applicationApi again, so the null check runs on every call
    // rather than once at build time.
    Application instance = applicationApi.application();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public CoreRateUsDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      return new DaggerCoreRateUsDependenciesComponent(applicationApi);
    }
  }
}
