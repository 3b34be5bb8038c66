/*
 * Obtains a NotificationManager by giving the Application from appProvider to
 * AppModule.provideNotificationManager. Because a null result is rejected, the module must return
 * a manager on every call; a null becomes NullPointerException at injection time rather than later
 * at use. The Application is resolved anew on each get().
 */
package ru.cyvatix.di;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideNotificationManagerFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, appProvider.get());
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideNotificationManagerFactory(module, appProvider);
  }

  /**
   * Takes the Application directly, for callers that do not go through the provider.
   */
  public static NotificationManager provideNotificationManager(AppModule instance,
      Application app) {
    return Preconditions.checkNotNull(instance.provideNotificationManager(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
