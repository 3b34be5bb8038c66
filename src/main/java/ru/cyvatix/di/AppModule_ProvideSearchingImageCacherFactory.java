/*
 * Provides a PlaneImageCacher through AppModule.provideSearchingImageCacher, passing the
 * Application resolved from appProvider at each get(). The method name differs from the returned
 * type, so look for PlaneImageCacher when tracing where it is injected. A null cacher from the
 * module is rejected with NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.plane.PlaneImageCacher;

public final class AppModule_ProvideSearchingImageCacherFactory implements Factory<PlaneImageCacher> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideSearchingImageCacherFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public PlaneImageCacher get() {
    return provideSearchingImageCacher(module, appProvider.get());
  }

  public static AppModule_ProvideSearchingImageCacherFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideSearchingImageCacherFactory(module, appProvider);
  }

  /**
   * Static entry point taking the Application directly.
   */
  public static PlaneImageCacher provideSearchingImageCacher(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideSearchingImageCacher(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
