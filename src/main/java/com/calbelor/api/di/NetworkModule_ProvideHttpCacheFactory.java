/*
 * Supplies the okhttp3 Cache from the module, given the Application that get() draws from
 * applicationProvider on each call. The static provideHttpCache adds a null check around the
 * module call.
 */
package com.calbelor.api.di;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Dagger-style factory for NetworkModule.provideHttpCache, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideHttpCacheFactory implements Factory<Cache> {
  public final NetworkModule module;

  /**
   * Not called until get(), so the Application need not be resolved when the factory is created.
   */
  public final Provider<Application> applicationProvider;

  public NetworkModule_ProvideHttpCacheFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideHttpCache(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideHttpCacheFactory create(NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideHttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideHttpCache(NetworkModule instance, Application application) {
    Cache provided = instance.provideHttpCache(application);
    // A null Cache fails here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
