/*
 * Supplies an RxPermissions instance to Dagger. get() takes a BaseActivityProvider from its
 * provider, the type that ViewModule_ProvideMainActivityProviderFactory produces, and passes it to
 * ViewModule.provideRxPermissions, which must not return null.
 */
package ru.cyvatix.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class ViewModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final ViewModule module;

  private final Provider<BaseActivityProvider> activityProvider;

  public ViewModule_ProvideRxPermissionsFactory(ViewModule module, Provider<BaseActivityProvider> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override 
  public RxPermissions get() {
    // The activity provider is fetched on each call, so each RxPermissions request goes through
    // the module with whatever that provider returns at that moment.
    return provideRxPermissions(module, activityProvider.get());
  }

  public static RxPermissions provideRxPermissions(ViewModule instance, BaseActivityProvider activityProvider) {
    return Preconditions.checkNotNull(instance.provideRxPermissions(activityProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
