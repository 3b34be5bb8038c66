/*
 * Supplies ReactiveLocationProvider by taking the Application from its provider and passing it to
 * RXModule's static provideReactiveLocationProvider. Because that module method is static, no
 * module instance is held, and only the Application provider is stored. Each get() resolves the
 * Application again and builds through the module, with no caching here.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class RXModule_ProvideReactiveLocationProviderFactory
    implements Factory<ReactiveLocationProvider> {
  public final Provider<Application> applicationProvider;

  public RXModule_ProvideReactiveLocationProviderFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ReactiveLocationProvider get() {
    return provideReactiveLocationProvider(applicationProvider.get());
  }

  public static RXModule_ProvideReactiveLocationProviderFactory create(
      Provider<Application> applicationProvider) {
    return new RXModule_ProvideReactiveLocationProviderFactory(applicationProvider);
  }

  public static ReactiveLocationProvider provideReactiveLocationProvider(
      Application application) {
    // A null from RXModule fails here with NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        RXModule.provideReactiveLocationProvider(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
