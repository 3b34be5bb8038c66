/*
 * Supplies a MrButler that AppModule builds around a PermissionsActivityDelegate. The delegate is
 * taken from its provider on every get() and passed straight to the module, so the delegate's own
 * binding decides whether each MrButler gets the same delegate.
 */
package com.calbelor.app.di;

import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionsActivityDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.provideMrButler, written by hand as the generated ones beside it.
 */
public final class AppModule_ProvideMrButlerFactory implements Factory<MrButler> {
  public final AppModule module;

  /**
   * Not called until get(), so the delegate is resolved per request.
   */
  public final Provider<PermissionsActivityDelegate> permissionsDelegateProvider;

  public AppModule_ProvideMrButlerFactory(AppModule module, Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
    this.module = module;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
  }

  @Override
  public MrButler get() {
    return provideMrButler(module, permissionsDelegateProvider.get());
  }

  public static AppModule_ProvideMrButlerFactory create(AppModule module, Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
    return new AppModule_ProvideMrButlerFactory(module, permissionsDelegateProvider);
  }

  /**
   * A null MrButler from the module fails here with NullPointerException rather than being
   * injected.
   */
  public static MrButler provideMrButler(AppModule instance, PermissionsActivityDelegate permissionsDelegate) {
    MrButler provided = instance.provideMrButler(permissionsDelegate);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
