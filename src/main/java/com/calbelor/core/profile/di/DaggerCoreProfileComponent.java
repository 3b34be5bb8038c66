/*
 * Assembles ProfilePreferences from the Application and BuildInfo that a CoreProfileDependencies
 * object supplies. The builder must receive those dependencies before build(), and the constructor
 * then calls initialize to wire three providers. The two dependency providers call the
 * dependencies object again on every get(). The preferences provider is memoized by DoubleCheck,
 * so every profilePreferences() call after the first returns the same instance.
 */
package com.calbelor.core.profile.di;

import android.app.Application;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger gives its components: one ProfilePreferencesImpl per
 * component.
 */
public final class DaggerCoreProfileComponent implements CoreProfileComponent {
  public Provider<Application> applicationProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  private DaggerCoreProfileComponent(CoreProfileDependencies coreProfileDependenciesParam) {
    initialize(coreProfileDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final CoreProfileDependencies coreProfileDependenciesParam) {
    // The null checks run when a provider is read, not at build(): a null application() surfaces
    // as a NullPointerException on the first profilePreferences() call.
    this.applicationProvider = () -> Preconditions.checkNotNull(coreProfileDependenciesParam.application(), "Cannot return null from a non-@Nullable component method");
    this.buildInfoProvider = () -> Preconditions.checkNotNull(coreProfileDependenciesParam.buildInfo(), "Cannot return null from a non-@Nullable component method");
    // The lambda reads the two provider fields only when it runs, so they just have to be set
    // before the first get().
    this.profilePreferencesProvider = DoubleCheck.provider(() -> new ProfilePreferencesImpl(applicationProvider.get(), buildInfoProvider.get()));
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return profilePreferencesProvider.get();
  }

  public static final class Builder {
    public CoreProfileDependencies coreProfileDependencies;

    private Builder() {
    }

    public Builder coreProfileDependencies(CoreProfileDependencies coreProfileDependencies) {
      this.coreProfileDependencies = Preconditions.checkNotNull(coreProfileDependencies);
      return this;
    }

    public CoreProfileComponent build() {
      if (coreProfileDependencies == null) {
        throw new IllegalStateException(CoreProfileDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoreProfileComponent(coreProfileDependencies);
    }
  }
}
