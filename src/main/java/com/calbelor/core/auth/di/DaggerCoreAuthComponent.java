/*
 * Dagger component that exposes one AuthFeatureAvailability instance passed in through its
 * builder. The builder null-checks and stores the value, build() insists that it was set, and
 * authAvailability() then returns that same object on every call without creating anything.
 */
package com.calbelor.core.auth.di;

import com.calbelor.core.auth.feature.AuthFeatureAvailability;

import dagger.internal.Preconditions;

public final class DaggerCoreAuthComponent implements CoreAuthComponent {
  public final AuthFeatureAvailability bindAuthFeatureAvailability;

  private DaggerCoreAuthComponent(
      AuthFeatureAvailability bindAuthFeatureAvailabilityParam) {
    this.bindAuthFeatureAvailability = bindAuthFeatureAvailabilityParam;
  }

  public static CoreAuthComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public AuthFeatureAvailability authAvailability() {
    return bindAuthFeatureAvailability;
  }

  private static final class Builder implements CoreAuthComponent.Builder {
    public AuthFeatureAvailability bindAuthFeatureAvailability;

    @Override
    public CoreAuthComponent.Builder bindAuthFeatureAvailability(AuthFeatureAvailability authFeatureAvailability) {
      // Routes through storeAuthFeatureAvailability so both setters share the same null check.
      storeAuthFeatureAvailability(authFeatureAvailability);
      return this;
    }

    public Builder storeAuthFeatureAvailability(
        AuthFeatureAvailability authFeatureAvailability) {
      // A null argument throws NullPointerException here, so the field either stays unset or holds
      // a non-null value.
      this.bindAuthFeatureAvailability = Preconditions.checkNotNull(authFeatureAvailability);
      return this;
    }

    @Override
    public CoreAuthComponent build() {
      // Throws IllegalStateException when no AuthFeatureAvailability was supplied before build().
      Preconditions.checkBuilderRequirement(bindAuthFeatureAvailability, AuthFeatureAvailability.class);
      return new DaggerCoreAuthComponent(bindAuthFeatureAvailability);
    }
  }
}
