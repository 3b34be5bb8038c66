/*
 * Dagger factory that makes a CalbelorDatabase by calling the module's provideDatabase with the
 * Application taken from its provider. get() does no caching, so each call asks the module again;
 * the component wraps this factory in DoubleCheck to keep a single instance.
 */
package com.calbelor.core.db.di;

import android.app.Application;

import com.calbelor.core.db.CalbelorDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreDatabaseModule_ProvideDatabaseFactory implements Factory<CalbelorDatabase> {
  public final CoreDatabaseModule module;

  public final Provider<Application> applicationProvider;

  public CoreDatabaseModule_ProvideDatabaseFactory(
      CoreDatabaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CalbelorDatabase get() {
    return provideDatabase(module, applicationProvider.get());
  }

  public static CoreDatabaseModule_ProvideDatabaseFactory create(
      CoreDatabaseModule module, Provider<Application> applicationProvider) {
    return new CoreDatabaseModule_ProvideDatabaseFactory(module, applicationProvider);
  }

  public static CalbelorDatabase provideDatabase(CoreDatabaseModule instance,
      Application application) {
    // A null result from the module becomes a NullPointerException with this message at provision
    // time.
    return Preconditions.checkNotNull(instance.provideDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
