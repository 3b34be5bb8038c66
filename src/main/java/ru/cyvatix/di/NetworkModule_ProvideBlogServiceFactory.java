/*
 * Supplies the BlogService. get() reads an OkHttpClient from the provider and calls
 * provideBlogService on the module stored at construction. The static method makes the same call
 * for a client already at hand.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.blog.BlogService;

/**
 * Dagger factory for NetworkModule.provideBlogService: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class NetworkModule_ProvideBlogServiceFactory implements Factory<BlogService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideBlogServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BlogService get() {
    // Every get() asks the provider and the module again.
    return provideBlogService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideBlogServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideBlogServiceFactory(module, okHttpClientProvider);
  }

  public static BlogService provideBlogService(NetworkModule instance, OkHttpClient okHttpClient) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBlogService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
