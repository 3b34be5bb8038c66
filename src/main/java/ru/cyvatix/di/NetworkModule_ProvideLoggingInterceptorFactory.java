/*
 * Builds the logging interceptor by passing DevSettings from its provider to
 * NetworkModule.provideLoggingInterceptor. The result is a plain Interceptor, the type of the
 * logging slot in the buy service and default client builder factories.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.preferences.DevSettings;

public final class NetworkModule_ProvideLoggingInterceptorFactory implements Factory<Interceptor> {
  public final NetworkModule module;

  public final Provider<DevSettings> devSettingsProvider;

  public NetworkModule_ProvideLoggingInterceptorFactory(NetworkModule module,
      Provider<DevSettings> devSettingsProvider) {
    this.module = module;
    this.devSettingsProvider = devSettingsProvider;
  }

  @Override
  public Interceptor get() {
    // DevSettings is read from its provider at each get() call, not at construction. The
    // interceptor is therefore built from whatever settings object the provider returns at that
    // moment.
    return provideLoggingInterceptor(module, devSettingsProvider.get());
  }

  public static NetworkModule_ProvideLoggingInterceptorFactory create(NetworkModule module,
      Provider<DevSettings> devSettingsProvider) {
    return new NetworkModule_ProvideLoggingInterceptorFactory(module, devSettingsProvider);
  }

  public static Interceptor provideLoggingInterceptor(NetworkModule instance,
      DevSettings devSettings) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(devSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
