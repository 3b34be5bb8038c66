/*
 * Supplies the BaseActivityProvider from FragmentModule.provideMainActivityProvider() with no
 * other inputs. The RxPermissions factory in this package also consumes a BaseActivityProvider,
 * through its own provider.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class FragmentModule_ProvideMainActivityProviderFactory implements Factory<BaseActivityProvider> {
  public final FragmentModule module;

  public FragmentModule_ProvideMainActivityProviderFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseActivityProvider get() {
    return provideMainActivityProvider(module);
  }

  public static FragmentModule_ProvideMainActivityProviderFactory create(FragmentModule module) {
    return new FragmentModule_ProvideMainActivityProviderFactory(module);
  }

  public static BaseActivityProvider provideMainActivityProvider(FragmentModule instance) {
    // A null provider from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMainActivityProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
