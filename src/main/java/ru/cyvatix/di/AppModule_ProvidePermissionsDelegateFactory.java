/*
 * Supplies a PermissionsActivityDelegate from AppModule.providePermissionsDelegate, which takes no
 * arguments. The factory adds only a null check, throwing NullPointerException with the message
 * below, and keeps no reference to any delegate it returns.
 */
package ru.cyvatix.di;

import com.ixdelia.permissions.PermissionsActivityDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
   * Shared by get() and any caller holding a module.
   */
  public static PermissionsActivityDelegate providePermissionsDelegate(AppModule instance) {
    return Preconditions.checkNotNull(instance.providePermissionsDelegate(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
