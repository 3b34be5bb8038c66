/*
 * Supplies a ClientDeviceInfoHeaderBuilder by reading the application, build info, region provider
 * and user identification prefs from their providers and handing them to
 * NetworkModule.provideClientDeviceInfoHeaderBuilder. The static method lets callers that already
 * hold the four values skip the providers. The result type is the input taken by the client device
 * info header interceptor factory in this package.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory implements Factory<ClientDeviceInfoHeaderBuilder> {
  public final NetworkModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<AppBuildInfo> appBuildInfoProvider;

  /**
   * This field is a Provider<RegionProvider>, so get() unwraps it once to get the RegionProvider
   * that the module method expects.
   */
  public final Provider<RegionProvider> regionProvider;

  public final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  public NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory(NetworkModule module,
      Provider<Application> applicationProvider, Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<RegionProvider> regionProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.regionProvider = regionProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
  }

  @Override
  public ClientDeviceInfoHeaderBuilder get() {
    // The four dependencies are fetched on every call, in the order the module method declares
    // them, and the module is called again each time. This factory keeps no builder of its own.
    return provideClientDeviceInfoHeaderBuilder(module, applicationProvider.get(), appBuildInfoProvider.get(), regionProvider.get(), userIdentificationPrefsProvider.get());
  }

  public static NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory create(NetworkModule module,
      Provider<Application> applicationProvider, Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<RegionProvider> regionProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    return new NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory(module, applicationProvider, appBuildInfoProvider, regionProvider, userIdentificationPrefsProvider);
  }

  public static ClientDeviceInfoHeaderBuilder provideClientDeviceInfoHeaderBuilder(
      NetworkModule instance, Application application, AppBuildInfo appBuildInfo,
      RegionProvider regionProvider, UserIdentificationPrefs prefs) {
    // A null result from the module becomes a NullPointerException with this message rather than a
    // null return.
    return Preconditions.checkNotNull(instance.provideClientDeviceInfoHeaderBuilder(application, appBuildInfo, regionProvider, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
