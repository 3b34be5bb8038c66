/*
 * Wires the application's object graph. A Builder collects eight required inputs and build()
 * checks that each was set. The constructor stores six of them in fields and passes all eight to
 * initialize, which chains providers together. Objects made through AppModule are wrapped so that
 * the first get() creates them and every later call returns that same instance. Accessors either
 * return a stored input or call get() on a provider. The providers are null until initialize runs,
 * and each one must be created after the providers it takes as arguments.
 */
package com.calbelor.app.di;

import android.app.Application;
import android.content.res.Resources;

import com.calbelor.app.helper.AppLaunchTracker;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.app.preferences.AppPreferencesImpl;
import com.calbelor.app.preferences.AppPreferencesImpl_Factory;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.core.appsflyer.AppsFlyer;
import com.ixdelia.core.dynamiclinks.DynamicLinks;
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.core.remoteconfig.RemoteConfig;
import com.ixdelia.core.snowplow.Snowplow;
import com.ixdelia.memoryleaks.MemoryLeaksTracker;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionsActivityDelegate;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from builder(), because the constructor is private.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wraps the given Application so factories that need it receive the same instance on each get().
   * The version, version code, resources, preferences and both feature-flag storage providers all
   * read from it.
   */
  public Provider<Application> bindApplicationProvider;

  public Provider<String> appVersionProvider;

  public Provider<Integer> appVersionCodeProvider;

  public Provider<AppRouter> provideAppRouterProvider;

  public Provider<Resources> provideResProvider;

  public Provider<AppPreferencesImpl> appPreferencesImplProvider;

  public Provider<PermissionsActivityDelegate> providePermissionsDelegateProvider;

  public Provider<MrButler> provideMrButlerProvider;

  public Provider<AppLaunchTracker> provideAppLaunchTrackerProvider;

  public Provider<MemoryLeaksTracker> provideMemoryLeaksTrackerProvider;

  public Provider<RemoteConfig> bindRemoteConfigProvider;

  public Provider<HlRemoteConfigRepository> provideRemoteConfigRepositoryProvider;

  public Provider<FeatureFlagsOverriddenValueStorage> provideFeatureFlagsOverriddenValueStorageProvider;

  public Provider<FeatureFlagsDefaultValueStorage> provideFeatureFlagsDefaultValueStorageProvider;

  public Provider<FeatureFlagsRepository> provideFeatureFlagsRepositoryProvider;

  public final AmplitudeClient bindAmplitudeClient;

  public final Application bindApplication;

  public final AppsFlyer bindAppsFlyer;

  public final Snowplow bindSnowplow;

  public final BuildInfo bindBuildInfo;

  public final DynamicLinks bindDynamicLinks;

  /**
   * Runs only after Builder.build() has checked every argument. RemoteConfig is not kept as a
   * field; it reaches other code only through bindRemoteConfigProvider.
   */
  private DaggerApplicationComponent(AppModule appModuleParam, AmplitudeClient bindAmplitudeClientParam, Application bindApplicationParam, AppsFlyer bindAppsFlyerParam, Snowplow bindSnowplowParam, BuildInfo bindBuildInfoParam, RemoteConfig bindRemoteConfigParam, DynamicLinks bindDynamicLinksParam) {
    this.bindAmplitudeClient = bindAmplitudeClientParam;
    this.bindApplication = bindApplicationParam;
    this.bindAppsFlyer = bindAppsFlyerParam;
    this.bindSnowplow = bindSnowplowParam;
    this.bindBuildInfo = bindBuildInfoParam;
    this.bindDynamicLinks = bindDynamicLinksParam;
    initialize(appModuleParam, bindAmplitudeClientParam, bindApplicationParam, bindAppsFlyerParam, bindSnowplowParam, bindBuildInfoParam, bindRemoteConfigParam, bindDynamicLinksParam);

  }

  /**
   * Callers must call every bind method and applicationModule, then build(). Leaving out any one
   * of them makes build() throw.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the providers it takes as arguments. For example,
   * provideMrButlerProvider follows providePermissionsDelegateProvider, and
   * provideFeatureFlagsRepositoryProvider follows both storage providers. Moving a line above its
   * dependency would pass a null provider into the factory.
   */
  public final void initialize(final AppModule appModuleParam,
      final AmplitudeClient bindAmplitudeClientParam, final Application bindApplicationParam,
      final AppsFlyer bindAppsFlyerParam, final Snowplow bindSnowplowParam,
      final BuildInfo bindBuildInfoParam, final RemoteConfig bindRemoteConfigParam,
      final DynamicLinks bindDynamicLinksParam) {
    // Not wrapped in DoubleCheck, because InstanceFactory already returns the one given instance
    // on every call.
    this.bindApplicationProvider = InstanceFactory.create(bindApplicationParam);
    // DoubleCheck delays creation until the first get() and caches the result, so the version
    // string is computed at most once per component.
    this.appVersionProvider = DoubleCheck.provider(AppModule_AppVersionFactory.create(appModuleParam, bindApplicationProvider));
    this.appVersionCodeProvider = DoubleCheck.provider(AppModule_AppVersionCodeFactory.create(appModuleParam, bindApplicationProvider));
    this.provideAppRouterProvider = DoubleCheck.provider(AppModule_ProvideAppRouterFactory.create(appModuleParam));
    this.provideResProvider = DoubleCheck.provider(AppModule_ProvideResFactory.create(appModuleParam, bindApplicationProvider));
    // Built from AppPreferencesImpl's own factory rather than through AppModule; DoubleCheck still
    // makes it a single instance.
    this.appPreferencesImplProvider = DoubleCheck.provider(AppPreferencesImpl_Factory.create(bindApplicationProvider));
    this.providePermissionsDelegateProvider = DoubleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(appModuleParam));
    this.provideMrButlerProvider = DoubleCheck.provider(AppModule_ProvideMrButlerFactory.create(appModuleParam, providePermissionsDelegateProvider));
    this.provideAppLaunchTrackerProvider = DoubleCheck.provider(AppModule_ProvideAppLaunchTrackerFactory.create(appModuleParam));
    this.provideMemoryLeaksTrackerProvider = DoubleCheck.provider(AppModule_ProvideMemoryLeaksTrackerFactory.create(appModuleParam));
    this.bindRemoteConfigProvider = InstanceFactory.create(bindRemoteConfigParam);
    // The repository sees RemoteConfig only through this provider, so the factory receives the
    // exact object given to bindRemoteConfig.
    this.provideRemoteConfigRepositoryProvider = DoubleCheck.provider(AppModule_ProvideRemoteConfigRepositoryFactory.create(appModuleParam, bindRemoteConfigProvider));
    this.provideFeatureFlagsOverriddenValueStorageProvider = DoubleCheck.provider(AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory.create(appModuleParam, bindApplicationProvider));
    this.provideFeatureFlagsDefaultValueStorageProvider = DoubleCheck.provider(AppModule_ProvideFeatureFlagsDefaultValueStorageFactory.create(appModuleParam, bindApplicationProvider));
    // The repository and its two storages are created lazily, so a get() on this provider also
    // builds both storages on first use.
    this.provideFeatureFlagsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideFeatureFlagsRepositoryFactory.create(appModuleParam, provideFeatureFlagsOverriddenValueStorageProvider, provideFeatureFlagsDefaultValueStorageProvider));
  }

  @Override
  public String appVersion() {
    return appVersionProvider.get();
  }

  @Override
  public int appVersionCode() {
    // The provider yields a boxed Integer, which is unboxed here to int; a null value would throw
    // NullPointerException.
    return appVersionCodeProvider.get();
  }

  @Override
  public AmplitudeClient amplitudeClient() {
    // Returns the object passed to the builder directly, with no provider involved.
    return bindAmplitudeClient;
  }

  @Override
  public Application application() {
    return bindApplication;
  }

  @Override
  public AppsFlyer appsFlyer() {
    return bindAppsFlyer;
  }

  @Override
  public AppRouter appRouter() {
    return provideAppRouterProvider.get();
  }

  @Override
  public BuildInfo buildInfo() {
    return bindBuildInfo;
  }

  @Override
  public Resources resources() {
    return provideResProvider.get();
  }

  @Override
  public AppPreferences appPreferences() {
    // Callers see only the AppPreferences interface, and each call returns the same
    // AppPreferencesImpl instance.
    return appPreferencesImplProvider.get();
  }

  @Override
  public MrButler mrButler() {
    // The first call also creates the PermissionsActivityDelegate that MrButler is built from.
    return provideMrButlerProvider.get();
  }

  @Override
  public HlRemoteConfigRepository remoteConfigRepository() {
    return provideRemoteConfigRepositoryProvider.get();
  }

  @Override
  public DynamicLinks dynamicLinks() {
    return bindDynamicLinks;
  }

  /**
   * Inputs can be set in any order. Each setter rejects null right away through
   * Preconditions.checkNotNull, and calling the same setter again replaces the earlier value.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    public AmplitudeClient bindAmplitudeClient;

    public Application bindApplication;

    public AppsFlyer bindAppsFlyer;

    public Snowplow bindSnowplow;

    public BuildInfo bindBuildInfo;

    public RemoteConfig bindRemoteConfig;

    public DynamicLinks bindDynamicLinks;

    /**
     * Has no default and must be supplied through applicationModule.
     */
    public AppModule appModule;

    @Override
    public Builder bindAmplitudeClient(AmplitudeClient bindAmplitudeClientParam) {
      this.bindAmplitudeClient = Preconditions.checkNotNull(bindAmplitudeClientParam);
      return this;
    }

    @Override
    public Builder bindApplication(Application bindApplicationParam) {
      this.bindApplication = Preconditions.checkNotNull(bindApplicationParam);
      return this;
    }

    @Override
    public Builder bindAppsFlyer(AppsFlyer bindAppsFlyerParam) {
      this.bindAppsFlyer = Preconditions.checkNotNull(bindAppsFlyerParam);
      return this;
    }

    @Override
    public Builder bindSnowplow(Snowplow bindSnowplowParam) {
      this.bindSnowplow = Preconditions.checkNotNull(bindSnowplowParam);
      return this;
    }

    @Override
    public Builder bindBuildInfo(BuildInfo bindBuildInfoParam) {
      this.bindBuildInfo = Preconditions.checkNotNull(bindBuildInfoParam);
      return this;
    }

    @Override
    public Builder bindRemoteConfig(RemoteConfig bindRemoteConfigParam) {
      this.bindRemoteConfig = Preconditions.checkNotNull(bindRemoteConfigParam);
      return this;
    }

    @Override
    public Builder bindDynamicLinks(DynamicLinks bindDynamicLinksParam) {
      this.bindDynamicLinks = Preconditions.checkNotNull(bindDynamicLinksParam);
      return this;
    }

    @Override
    public Builder applicationModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Each check throws if its field was never set, naming the missing type. The order of the
      // checks only decides which missing input is reported first.
      Preconditions.checkBuilderRequirement(bindAmplitudeClient, AmplitudeClient.class);
      Preconditions.checkBuilderRequirement(bindApplication, Application.class);
      Preconditions.checkBuilderRequirement(bindAppsFlyer, AppsFlyer.class);
      Preconditions.checkBuilderRequirement(bindSnowplow, Snowplow.class);
      Preconditions.checkBuilderRequirement(bindBuildInfo, BuildInfo.class);
      Preconditions.checkBuilderRequirement(bindRemoteConfig, RemoteConfig.class);
      Preconditions.checkBuilderRequirement(bindDynamicLinks, DynamicLinks.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The arguments follow the constructor's parameter order, which puts appModule first, unlike
      // the order the fields are declared in.
      return new DaggerApplicationComponent(appModule, bindAmplitudeClient, bindApplication, bindAppsFlyer, bindSnowplow, bindBuildInfo, bindRemoteConfig, bindDynamicLinks);
    }
  }
}
