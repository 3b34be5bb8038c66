/*
 * Supplies a UrlShortener that the module builds from a ShortUrlService. get() draws the service
 * from shortUrlServiceProvider on each call, passes it to the static provideUrlShortener and
 * returns the module's non-null result.
 */
package com.calbelor.api.di;

import com.calbelor.api.UrlShortener;
import com.calbelor.api.shortener.ShortUrlService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for NetworkModule.provideUrlShortener, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideUrlShortenerFactory implements Factory<UrlShortener> {
  public final NetworkModule module;

  /**
   * The ShortUrlService type that NetworkModule_ProvideShortUrlServiceFactory produces, resolved
   * only inside get().
   */
  public final Provider<ShortUrlService> shortUrlServiceProvider;

  public NetworkModule_ProvideUrlShortenerFactory(NetworkModule module, Provider<ShortUrlService> shortUrlServiceProvider) {
    this.module = module;
    this.shortUrlServiceProvider = shortUrlServiceProvider;
  }

  @Override
  public UrlShortener get() {
    return provideUrlShortener(module, shortUrlServiceProvider.get());
  }

  public static NetworkModule_ProvideUrlShortenerFactory create(NetworkModule module, Provider<ShortUrlService> shortUrlServiceProvider) {
    // Static entry point that only stores its arguments.
    return new NetworkModule_ProvideUrlShortenerFactory(module, shortUrlServiceProvider);
  }

  public static UrlShortener provideUrlShortener(NetworkModule instance, ShortUrlService shortUrlService) {
    UrlShortener provided = instance.provideUrlShortener(shortUrlService);
    // A null from the module throws NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
