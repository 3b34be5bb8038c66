/*
 * Provides a UnitSystemFormatter made by AppModule.provideUnitSystemFormatter from the
 * Application, which get() pulls from applicationProvider on each call. The factory holds only the
 * module and the provider, and a null formatter from the module causes NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.utils.distance.UnitSystemFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUnitSystemFormatterFactory implements Factory<UnitSystemFormatter> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Arguments are stored without checks; a null provider fails only when get() calls it.
   */
  public AppModule_ProvideUnitSystemFormatterFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UnitSystemFormatter get() {
    return provideUnitSystemFormatter(module, applicationProvider.get());
  }

  public static AppModule_ProvideUnitSystemFormatterFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideUnitSystemFormatterFactory(module, applicationProvider);
  }

  /**
   * Static variant taking the Application directly.
   */
  public static UnitSystemFormatter provideUnitSystemFormatter(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideUnitSystemFormatter(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
