/*
 * Dagger Factory for AdvertisementHolder: get pulls an Application and a
 * ClientDeviceInfoHeaderBuilder from their providers and hands them to the static
 * AdsModule.provideAdvertisementHolder.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.ads.AdvertisementHolder;

public final class AdsModule_ProvideAdvertisementHolderFactory implements Factory<AdvertisementHolder> {
  public final Provider<Application> applicationProvider;

  public final Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider;

  public AdsModule_ProvideAdvertisementHolderFactory(
      Provider<Application> applicationProvider,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    this.applicationProvider = applicationProvider;
    this.clientDeviceInfoHeaderBuilderProvider = clientDeviceInfoHeaderBuilderProvider;
  }

  @Override
  public AdvertisementHolder get() {
    // Each call queries both providers and calls the module again; this factory keeps no instance
    // of its own.
    return provideAdvertisementHolder(applicationProvider.get(), clientDeviceInfoHeaderBuilderProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get.
   */
  public static AdsModule_ProvideAdvertisementHolderFactory create(
      Provider<Application> applicationProvider,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    return new AdsModule_ProvideAdvertisementHolderFactory(applicationProvider, clientDeviceInfoHeaderBuilderProvider);
  }

  /**
   * checkNotNull throws NullPointerException with this message if the module method returns null.
   */
  public static AdvertisementHolder provideAdvertisementHolder(Application application, ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder) {
    return Preconditions.checkNotNull(
        AdsModule.provideAdvertisementHolder(application, clientDeviceInfoHeaderBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
