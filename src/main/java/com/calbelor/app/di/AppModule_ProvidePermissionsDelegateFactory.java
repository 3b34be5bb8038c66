/*
 * Supplies the PermissionsActivityDelegate that AppModule provides, with the module as its only
 * input. Each get() calls the module again and keeps nothing.
 */
package com.calbelor.app.di;

import com.ixdelia.permissions.PermissionsActivityDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for AppModule.providePermissionsDelegate, written by hand as the generated ones beside it.
 */
public final class AppModule_ProvidePermissionsDelegateFactory implements Factory<PermissionsActivityDelegate> {
  public final AppModule module;

  public AppModule_ProvidePermissionsDelegateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PermissionsActivityDelegate get() {
    return providePermissionsDelegate(module);
  }

  public static AppModule_ProvidePermissionsDelegateFactory create(AppModule module) {
    return new AppModule_ProvidePermissionsDelegateFactory(module);
  }

  /**
   * get() and direct callers meet here, so a null delegate from the module always ends in
   * NullPointerException before any caller receives it.
   */
  public static PermissionsActivityDelegate providePermissionsDelegate(AppModule instance) {
    PermissionsActivityDelegate provided = instance.providePermissionsDelegate();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
