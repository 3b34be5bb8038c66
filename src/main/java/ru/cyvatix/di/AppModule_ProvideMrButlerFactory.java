/*
 * Provides a MrButler built by AppModule.provideMrButler from a PermissionsActivityDelegate. The
 * delegate comes from its provider at each get(), so whether this MrButler shares a delegate with
 * other consumers depends on that provider, not on this factory. A null MrButler from the module
 * raises NullPointerException.
 */
package ru.cyvatix.di;

import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionsActivityDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMrButlerFactory implements Factory<MrButler> {
  public final AppModule module;

  public final Provider<PermissionsActivityDelegate> permissionsDelegateProvider;

  public AppModule_ProvideMrButlerFactory(AppModule module,
      Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
    this.module = module;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
  }

  @Override
  public MrButler get() {
    return provideMrButler(module, permissionsDelegateProvider.get());
  }

  public static AppModule_ProvideMrButlerFactory create(AppModule module,
      Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
    return new AppModule_ProvideMrButlerFactory(module, permissionsDelegateProvider);
  }

  /**
   * Static variant taking a delegate directly, skipping the provider.
   */
  public static MrButler provideMrButler(AppModule instance,
      PermissionsActivityDelegate permissionsDelegate) {
    return Preconditions.checkNotNull(instance.provideMrButler(permissionsDelegate),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
