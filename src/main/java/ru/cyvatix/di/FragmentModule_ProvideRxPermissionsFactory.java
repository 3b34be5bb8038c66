/*
 * Supplies RxPermissions by first resolving a BaseActivityProvider through
 * activityProviderProvider and then passing it to FragmentModule.provideRxPermissions. The
 * activity provider is fetched again on every get(), so each call sees whatever
 * BaseActivityProvider is bound at that time.
 */
package ru.cyvatix.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class FragmentModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  public final FragmentModule module;

  public final Provider<BaseActivityProvider> activityProviderProvider;

  public FragmentModule_ProvideRxPermissionsFactory(FragmentModule module,
      Provider<BaseActivityProvider> activityProviderProvider) {
    this.module = module;
    this.activityProviderProvider = activityProviderProvider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(module, activityProviderProvider.get());
  }

  public static RxPermissions provideRxPermissions(FragmentModule instance,
      BaseActivityProvider activityProvider) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRxPermissions(activityProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
