/*
 * Yields Android Resources by handing the Application from appProvider to
 * AppModule.provideResources. Each get() asks the provider and the module again, and a null from
 * the module throws NullPointerException instead of injecting null.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideResourcesFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, appProvider.get());
  }

  public static AppModule_ProvideResourcesFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideResourcesFactory(module, appProvider);
  }

  /**
   * The Application argument is passed through unchecked; only the returned Resources is
   * null-checked.
   */
  public static Resources provideResources(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideResources(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
