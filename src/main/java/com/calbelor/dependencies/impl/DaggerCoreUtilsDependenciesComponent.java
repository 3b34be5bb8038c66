/*
 * Serves the Application and its Resources, both taken from one ApplicationApi, through
 * CoreUtilsDependenciesComponent. The Builder requires that ApplicationApi before build()
 * constructs the component. Each accessor queries it again on every call and throws
 * NullPointerException when it yields null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;
import android.content.res.Resources;

import com.calbelor.app.ApplicationApi;

import dagger.internal.Preconditions;

public final class DaggerCoreUtilsDependenciesComponent implements CoreUtilsDependenciesComponent {
  public final ApplicationApi applicationApi;

  private DaggerCoreUtilsDependenciesComponent(ApplicationApi applicationApiParam) {
    this.applicationApi = applicationApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Application application() {
    Application instance = applicationApi.application();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return instance;
  }

  @Override
  public Resources resources() {
    // Resources come straight from applicationApi, not from the Application returned by
    // application(). The two accessors therefore stay independent, and each fails only through its
    // own null check.
    Resources instance = applicationApi.resources();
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

    public CoreUtilsDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      return new DaggerCoreUtilsDependenciesComponent(applicationApi);
    }
  }
}
