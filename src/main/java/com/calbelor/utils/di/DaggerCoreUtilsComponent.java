/*
 * Implements CoreUtilsComponent by wiring CoreUtilsModule factories to the Resources and
 * Application taken from a CoreUtilsDependencies object. Builder checks that the dependencies were
 * set and creates a default module. The constructor then calls initialize, which builds every
 * provider field in one pass. Each exposed method just calls get() on its field. Every field
 * except the two dependency adapters is wrapped in DoubleCheck, so each object is built on first
 * request and the same instance is returned afterwards.
 */
package com.calbelor.utils.di;

import android.app.Application;
import android.content.res.Resources;

import com.calbelor.utils.AppForegroundStateProvider;
import com.calbelor.utils.AppForegroundStateProvider_Factory;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.resources.ValueProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreUtilsComponent implements CoreUtilsComponent {
  /**
   * Shared by the distance formatter, color, string and value factories; it calls the dependencies
   * object on each get() rather than holding one Resources value.
   */
  public Provider<Resources> resourcesProvider;

  public Provider<DistanceFormatter> provideDistanceFormatterProvider;

  public Provider<RxSchedulers> provideRxSchedulersProvider;

  /**
   * Shared by the DeviceInfo factory and the AppForegroundStateProvider factory.
   */
  public Provider<Application> applicationProvider;

  public Provider<DeviceInfo> provideDeviceInfoProvider;

  public Provider<ColorProvider> provideColorProvider;

  public Provider<StringProvider> provideStringProvider;

  public Provider<ValueProvider> provideValueProvider;

  public Provider<AppForegroundStateProvider> appForegroundStateProvider;

  private DaggerCoreUtilsComponent(CoreUtilsModule coreUtilsModuleParam, CoreUtilsDependencies coreUtilsDependenciesParam) {
    initialize(coreUtilsModuleParam, coreUtilsDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. resourcesProvider and applicationProvider must be assigned before the
   * factories that use them, because create() stores the field's current value, and a later
   * assignment would leave a factory holding null.
   */
  public final void initialize(final CoreUtilsModule coreUtilsModuleParam, final CoreUtilsDependencies coreUtilsDependenciesParam) {
    this.resourcesProvider = new com_calbelor_utils_di_CoreUtilsDependencies_resources(coreUtilsDependenciesParam);
    // DoubleCheck keeps the first formatter the factory returns, so later calls from any injection
    // site get that same instance instead of invoking the module again.
    this.provideDistanceFormatterProvider = DoubleCheck.provider(CoreUtilsModule_ProvideDistanceFormatterFactory.create(coreUtilsModuleParam, resourcesProvider));
    this.provideRxSchedulersProvider = DoubleCheck.provider(CoreUtilsModule_ProvideRxSchedulersFactory.create(coreUtilsModuleParam));
    this.applicationProvider = new com_calbelor_utils_di_CoreUtilsDependencies_application(coreUtilsDependenciesParam);
    this.provideDeviceInfoProvider = DoubleCheck.provider(CoreUtilsModule_ProvideDeviceInfoFactory.create(coreUtilsModuleParam, applicationProvider));
    this.provideColorProvider = DoubleCheck.provider(CoreUtilsModule_ProvideColorProviderFactory.create(coreUtilsModuleParam, resourcesProvider));
    this.provideStringProvider = DoubleCheck.provider(CoreUtilsModule_ProvideStringProviderFactory.create(coreUtilsModuleParam, resourcesProvider));
    this.provideValueProvider = DoubleCheck.provider(CoreUtilsModule_ProvideValueProviderFactory.create(coreUtilsModuleParam, resourcesProvider));
    this.appForegroundStateProvider = DoubleCheck.provider(AppForegroundStateProvider_Factory.create(applicationProvider));
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return provideDistanceFormatterProvider.get();
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return provideRxSchedulersProvider.get();
  }

  @Override
  public DeviceInfo deviceInfo() {
    return provideDeviceInfoProvider.get();
  }

  @Override
  public ColorProvider colorProvider() {
    return provideColorProvider.get();
  }

  @Override
  public StringProvider stringProvider() {
    return provideStringProvider.get();
  }

  @Override
  public ValueProvider valueProvider() {
    return provideValueProvider.get();
  }

  @Override
  public AppForegroundStateProvider appForegroundStateProvider() {
    return appForegroundStateProvider.get();
  }

  public static final class Builder {
    public CoreUtilsModule coreUtilsModule;

    public CoreUtilsDependencies coreUtilsDependencies;

    private Builder() {
    }

    public Builder coreUtilsDependencies(CoreUtilsDependencies coreUtilsDependencies) {
      // Null is rejected here, so build() can only hit its missing-dependencies error when this
      // method was never called.
      this.coreUtilsDependencies = Preconditions.checkNotNull(coreUtilsDependencies);
      return this;
    }

    /**
     * A missing module is replaced with a new CoreUtilsModule, while missing dependencies are an
     * error because Resources and Application come only from them.
     */
    public CoreUtilsComponent build() {
      if (coreUtilsModule == null) {
        this.coreUtilsModule = new CoreUtilsModule();
      }
      if (coreUtilsDependencies == null) {
        throw new IllegalStateException(CoreUtilsDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoreUtilsComponent(coreUtilsModule, coreUtilsDependencies);
    }
  }

  /**
   * Adapts CoreUtilsDependencies.resources() to a Provider; each get() calls through again and
   * throws a NullPointerException if the result is null.
   */
  private static class com_calbelor_utils_di_CoreUtilsDependencies_resources implements Provider<Resources> {
    public final CoreUtilsDependencies coreUtilsDependencies;

    public com_calbelor_utils_di_CoreUtilsDependencies_resources(CoreUtilsDependencies coreUtilsDependencies) {
      this.coreUtilsDependencies = coreUtilsDependencies;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(coreUtilsDependencies.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Does the same for application(), feeding the DeviceInfo and foreground-state providers.
   */
  private static class com_calbelor_utils_di_CoreUtilsDependencies_application implements Provider<Application> {
    public final CoreUtilsDependencies coreUtilsDependencies;

    public com_calbelor_utils_di_CoreUtilsDependencies_application(CoreUtilsDependencies coreUtilsDependencies) {
      this.coreUtilsDependencies = coreUtilsDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(coreUtilsDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
