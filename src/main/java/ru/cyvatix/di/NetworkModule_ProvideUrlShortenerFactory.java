/*
 * Supplies a UrlShortener by fetching a ShortUrlService from its provider and passing it to the
 * stored NetworkModule's provideUrlShortener method. Nothing is cached here, so each get() asks
 * the provider again and calls the module again. A null result fails with NullPointerException.
 */
package ru.cyvatix.di;

import com.calbelor.api.UrlShortener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.short_url.ShortUrlService;

public final class NetworkModule_ProvideUrlShortenerFactory implements Factory<UrlShortener> {
  public final NetworkModule module;
  public final Provider<ShortUrlService> shortUrlServiceProvider;

  public NetworkModule_ProvideUrlShortenerFactory(
      NetworkModule module, Provider<ShortUrlService> shortUrlServiceProvider) {
    this.module = module;
    this.shortUrlServiceProvider = shortUrlServiceProvider;
  }

  @Override
  public UrlShortener get() {
    // The service is resolved at call time, not at construction, so the provider's own scoping
    // decides whether one service instance is reused.
    return provideUrlShortener(module, shortUrlServiceProvider.get());
  }

  public static NetworkModule_ProvideUrlShortenerFactory create(
      NetworkModule module, Provider<ShortUrlService> shortUrlServiceProvider) {
    return new NetworkModule_ProvideUrlShortenerFactory(module, shortUrlServiceProvider);
  }

  public static UrlShortener provideUrlShortener(
      NetworkModule instance, ShortUrlService shortUrlService) {
    return Preconditions.checkNotNull(
        instance.provideUrlShortener(shortUrlService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
