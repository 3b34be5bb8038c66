/*
 * Supplies a FirebaseInstanceIdInterface by passing the current AppBuildInfo to
 * AppModule.provideFirebaseInstanceId. The build info is read from its provider on each get(), not
 * at construction, and a null result from the module throws NullPointerException carrying the
 * message below.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.utils.AppBuildInfo;

public final class AppModule_ProvideFirebaseInstanceIdFactory implements Factory<FirebaseInstanceIdInterface> {
  public final AppModule module;

  public final Provider<AppBuildInfo> buildInfoProvider;

  public AppModule_ProvideFirebaseInstanceIdFactory(AppModule module,
      Provider<AppBuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public FirebaseInstanceIdInterface get() {
    return provideFirebaseInstanceId(module, buildInfoProvider.get());
  }

  public static AppModule_ProvideFirebaseInstanceIdFactory create(AppModule module,
      Provider<AppBuildInfo> buildInfoProvider) {
    return new AppModule_ProvideFirebaseInstanceIdFactory(module, buildInfoProvider);
  }

  /**
   * Usable directly with an AppBuildInfo already in hand, bypassing the provider.
   */
  public static FirebaseInstanceIdInterface provideFirebaseInstanceId(AppModule instance,
      AppBuildInfo buildInfo) {
    return Preconditions.checkNotNull(instance.provideFirebaseInstanceId(buildInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
