/*
 * Builds a component whose token and host strings are worked out through a NetworkKeysModule from
 * values supplied by NetworkKeysDependencies. The Builder checks that both parts are set before
 * construction, and the constructor wires the providers in initialize. Each call to token() or
 * host() goes through a DoubleCheck provider, so each module method runs at most once per
 * component. The application, device info and build info providers read from the dependencies
 * again on every get.
 */
package com.calbelor.api.di;

import android.app.Application;

import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger gives its components. Token and host are worked out once
 * per component (PerApp).
 */
public final class DaggerNetworkKeysComponent implements NetworkKeysComponent {
  public Provider<Application> applicationProvider;

  public Provider<String> provideTokenProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<String> provideHostProvider;

  private DaggerNetworkKeysComponent(NetworkKeysModule networkKeysModuleParam,
      NetworkKeysDependencies networkKeysDependenciesParam) {
    initialize(networkKeysModuleParam, networkKeysDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The lambdas read the provider fields when they are called, not when they are created. All
   * fields are assigned before token() or host() can run, so the order of assignments here does
   * not affect results.
   */
  public final void initialize(final NetworkKeysModule networkKeysModuleParam,
      final NetworkKeysDependencies networkKeysDependenciesParam) {
    this.applicationProvider = () -> Preconditions.checkNotNull(networkKeysDependenciesParam.application(), "Cannot return null from a non-@Nullable component method");
    // Wrapped in DoubleCheck, so the first get calls provideToken with the application and caches
    // the string for the life of the component. A null result throws a NullPointerException.
    this.provideTokenProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(networkKeysModuleParam.provideToken(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
    this.deviceInfoProvider = () -> Preconditions.checkNotNull(networkKeysDependenciesParam.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    this.buildInfoProvider = () -> Preconditions.checkNotNull(networkKeysDependenciesParam.buildInfo(), "Cannot return null from a non-@Nullable component method");
    // Host is cached in the same way as the token. It is derived from device info and build info,
    // which are fetched only on the first get.
    this.provideHostProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(networkKeysModuleParam.provideHost(deviceInfoProvider.get(), buildInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public String token() {
    return provideTokenProvider.get();
  }

  @Override
  public String host() {
    return provideHostProvider.get();
  }

  public static final class Builder {
    public NetworkKeysModule networkKeysModule;

    public NetworkKeysDependencies networkKeysDependencies;

    private Builder() {
    }

    /**
     * A null module throws a NullPointerException right away instead of at build time.
     */
    public Builder networkKeysModule(NetworkKeysModule networkKeysModule) {
      this.networkKeysModule = Preconditions.checkNotNull(networkKeysModule);
      return this;
    }

    /**
     * Like networkKeysModule, this rejects null at once.
     */
    public Builder networkKeysDependencies(NetworkKeysDependencies networkKeysDependencies) {
      this.networkKeysDependencies = Preconditions.checkNotNull(networkKeysDependencies);
      return this;
    }

    /**
     * The module takes the token and host postfix, so it has no default and must be set, as must
     * the dependencies.
     */
    public NetworkKeysComponent build() {
      if (networkKeysModule == null) {
        throw new IllegalStateException(NetworkKeysModule.class.getCanonicalName() + " must be set");
      }
      if (networkKeysDependencies == null) {
        throw new IllegalStateException(NetworkKeysDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetworkKeysComponent(networkKeysModule, networkKeysDependencies);
    }
  }
}
