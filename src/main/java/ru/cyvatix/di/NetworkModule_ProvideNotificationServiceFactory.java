/*
 * Hands NotificationsService to the graph by running NetworkModule.provideNotificationService with
 * an OkHttpClient taken from okHttpClientProvider. get() is the only place the provider is
 * queried. It does so once per call, right before delegating to the static method that null-checks
 * the module's result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.notifications.NotificationsService;

public final class NetworkModule_ProvideNotificationServiceFactory implements Factory<NotificationsService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideNotificationServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NotificationsService get() {
    return provideNotificationService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideNotificationServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideNotificationServiceFactory(module, okHttpClientProvider);
  }

  public static NotificationsService provideNotificationService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // A null from the module becomes a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideNotificationService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
