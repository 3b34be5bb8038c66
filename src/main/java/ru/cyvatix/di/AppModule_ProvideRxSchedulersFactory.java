/*
 * Delivers RxSchedulers from AppModule.provideRxSchedulers, which takes no inputs. get() calls the
 * module every time and throws NullPointerException if it returns null. Whether callers share one
 * RxSchedulers depends on how this factory is wrapped, not on this class.
 */
package ru.cyvatix.di;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxSchedulersFactory implements Factory<RxSchedulers> {
  public final AppModule module;

  public AppModule_ProvideRxSchedulersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulers get() {
    return provideRxSchedulers(module);
  }

  public static AppModule_ProvideRxSchedulersFactory create(AppModule module) {
    return new AppModule_ProvideRxSchedulersFactory(module);
  }

  public static RxSchedulers provideRxSchedulers(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRxSchedulers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
