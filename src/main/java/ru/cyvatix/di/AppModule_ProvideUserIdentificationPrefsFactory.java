/*
 * Builds a UserIdentificationPrefs for injection: each get() pulls the current Application from
 * appProvider and hands it to AppModule.provideUserIdentificationPrefs through the static helper,
 * which rejects a null result. The factory stores nothing between calls, so whether callers share
 * one instance depends on what the module method returns.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;

public final class AppModule_ProvideUserIdentificationPrefsFactory implements Factory<UserIdentificationPrefs> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideUserIdentificationPrefsFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public UserIdentificationPrefs get() {
    return provideUserIdentificationPrefs(module, appProvider.get());
  }

  public static AppModule_ProvideUserIdentificationPrefsFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideUserIdentificationPrefsFactory(module, appProvider);
  }

  public static UserIdentificationPrefs provideUserIdentificationPrefs(AppModule instance,
      Application app) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideUserIdentificationPrefs(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
