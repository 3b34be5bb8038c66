/*
 * Builds the developer-settings object graph from a feature-availability value and a dependencies
 * object. A Builder collects both, build() checks that each was supplied, and the constructor
 * wires the providers in initialize(). The Application is pulled from the dependencies only when
 * preferences are first requested. That preferences instance is then cached, so every
 * developerPreferences() call on one component returns the same object. The availability value is
 * stored as given and handed back unchanged.
 */
package com.calbelor.core.developer.di;

import android.app.Application;

import com.calbelor.core.developer.feature.DeveloperFeatureAvailability;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl;
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreDeveloperComponent implements CoreDeveloperComponent {
  /**
   * Reads the Application from the dependencies on every get(). It is only reached through the
   * cached preferences provider below, so through developerPreferences() it runs once per
   * component.
   */
  public Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck: the first get() builds the preferences and later calls, from any
   * thread, return that same instance.
   */
  public Provider<DeveloperPreferencesImpl> developerPreferencesImplProvider;

  public final DeveloperFeatureAvailability bindDeveloperFeatureAvailability;

  private DaggerCoreDeveloperComponent(CoreDeveloperDependencies coreDeveloperDependencies,
      DeveloperFeatureAvailability bindDeveloperFeatureAvailability) {
    this.bindDeveloperFeatureAvailability = bindDeveloperFeatureAvailability;
    initialize(coreDeveloperDependencies, bindDeveloperFeatureAvailability);

  }

  public static CoreDeveloperComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Called once from the constructor. The Application provider must be assigned first because the
   * factory captures the field's current value; reversing the order would hand the factory a null
   * provider.
   */
  public final void initialize(final CoreDeveloperDependencies coreDeveloperDependencies,
      final DeveloperFeatureAvailability bindDeveloperFeatureAvailability) {

    this.applicationProvider = new ApplicationProvider(coreDeveloperDependencies);
    this.developerPreferencesImplProvider =
        DoubleCheck.provider(DeveloperPreferencesImpl_Factory.create(applicationProvider));
  }

  @Override
  public DeveloperPreferences developerPreferences() {
    return developerPreferencesImplProvider.get();
  }

  @Override
  public DeveloperFeatureAvailability developerFeatureAvailability() {
    return bindDeveloperFeatureAvailability;
  }

  /**
   * Both setters must be called before build(). Each setter rejects null at once with
   * NullPointerException, while build() throws IllegalStateException naming whichever type was
   * never set.
   */
  private static final class Builder implements CoreDeveloperComponent.Builder {
    public DeveloperFeatureAvailability bindDeveloperFeatureAvailability;

    public CoreDeveloperDependencies coreDeveloperDependencies;

    private Builder() {}

    @Override
    public Builder bindDeveloperFeatureAvailability(
        DeveloperFeatureAvailability developerFeatureAvailability) {
      this.bindDeveloperFeatureAvailability = Preconditions.checkNotNull(developerFeatureAvailability);
      return this;
    }

    @Override
    public Builder coreDeveloperDependencies(CoreDeveloperDependencies coreDeveloperDependencies) {
      this.coreDeveloperDependencies = Preconditions.checkNotNull(coreDeveloperDependencies);
      return this;
    }

    @Override
    public CoreDeveloperComponent build() {
      Preconditions.checkBuilderRequirement(bindDeveloperFeatureAvailability, DeveloperFeatureAvailability.class);
      Preconditions.checkBuilderRequirement(coreDeveloperDependencies, CoreDeveloperDependencies.class);
      return new DaggerCoreDeveloperComponent(coreDeveloperDependencies, bindDeveloperFeatureAvailability);
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    public final CoreDeveloperDependencies coreDeveloperDependencies;

    public ApplicationProvider(CoreDeveloperDependencies coreDeveloperDependencies) {
      this.coreDeveloperDependencies = coreDeveloperDependencies;
    }

    @Override
    public Application get() {
      // A null Application from the dependencies fails here with NullPointerException and this
      // message, so it never reaches DeveloperPreferencesImpl.
      return Preconditions.checkNotNull(coreDeveloperDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
