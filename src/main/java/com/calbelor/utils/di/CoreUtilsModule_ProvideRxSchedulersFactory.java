/*
 * Supplies RxSchedulers straight from CoreUtilsModule.provideRxSchedulers, which takes no
 * arguments, so this factory holds only the module. Each get() calls the module again.
 */
package com.calbelor.utils.di;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

public final class CoreUtilsModule_ProvideRxSchedulersFactory implements Factory<RxSchedulers> {
  public final CoreUtilsModule module;

  public CoreUtilsModule_ProvideRxSchedulersFactory(CoreUtilsModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulers get() {
    return provideRxSchedulers(module);
  }

  public static CoreUtilsModule_ProvideRxSchedulersFactory create(CoreUtilsModule module) {
    return new CoreUtilsModule_ProvideRxSchedulersFactory(module);
  }

  public static RxSchedulers provideRxSchedulers(CoreUtilsModule instance) {
    RxSchedulers provided = instance.provideRxSchedulers();
    // A null from the module is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
