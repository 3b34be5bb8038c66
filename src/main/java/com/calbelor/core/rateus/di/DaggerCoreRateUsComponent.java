/*
 * Builds a RateUsConditionsTracker on top of RateUsPreferences, which are in turn made from the
 * Application taken from CoreRateUsDependencies. initialize chains three providers: the
 * application is fetched from the dependencies on each read, while the preferences and the tracker
 * are each memoized by DoubleCheck. The first rateUsConditionsTracker() call therefore creates the
 * preferences and then the tracker, and later calls return that same tracker.
 */
package com.calbelor.core.rateus.di;

import android.app.Application;

import com.calbelor.core.rateus.preferences.RateUsPreferences;
import com.calbelor.core.rateus.preferences.RateUsPreferencesImpl;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.rateus.tracker.RateUsConditionsTrackerImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger gives its components: one tracker over one set of
 * preferences per component.
 */
public final class DaggerCoreRateUsComponent implements CoreRateUsComponent {
  public Provider<Application> applicationProvider;

  public Provider<RateUsPreferences> rateUsPreferencesProvider;

  public Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  private DaggerCoreRateUsComponent(CoreRateUsDependencies coreRateUsDependenciesParam) {
    initialize(coreRateUsDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final CoreRateUsDependencies coreRateUsDependenciesParam) {
    this.applicationProvider = () -> Preconditions.checkNotNull(coreRateUsDependenciesParam.application(), "Cannot return null from a non-@Nullable component method");
    this.rateUsPreferencesProvider = DoubleCheck.provider(() -> new RateUsPreferencesImpl(applicationProvider.get()));
    // The tracker takes the memoized preferences, so any other reader of rateUsPreferencesProvider
    // in this component gets the same preferences object the tracker holds.
    this.rateUsConditionsTrackerProvider = DoubleCheck.provider(() -> new RateUsConditionsTrackerImpl(rateUsPreferencesProvider.get()));
  }

  @Override
  public RateUsConditionsTracker rateUsConditionsTracker() {
    return rateUsConditionsTrackerProvider.get();
  }

  public static final class Builder {
    public CoreRateUsDependencies coreRateUsDependencies;

    private Builder() {
    }

    public Builder coreRateUsDependencies(CoreRateUsDependencies coreRateUsDependencies) {
      this.coreRateUsDependencies = Preconditions.checkNotNull(coreRateUsDependencies);
      return this;
    }

    public CoreRateUsComponent build() {
      // Only a skipped setter call reaches this check; passing null to coreRateUsDependencies(...)
      // already fails there with a NullPointerException.
      if (coreRateUsDependencies == null) {
        throw new IllegalStateException(CoreRateUsDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoreRateUsComponent(coreRateUsDependencies);
    }
  }
}
