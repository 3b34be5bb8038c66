/*
 * Dagger factory that exposes PriceMapInteractorModule.providePriceMapInteractor as a Factory.
 * get() delegates to the static method, which the generated component also calls directly.
 */
package ru.cyvatix.screen.pricemap.filters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.pricemap.map.PriceMapInteractor;

public final class PriceMapInteractorModule_ProvidePriceMapInteractorFactory implements Factory<PriceMapInteractor> {
  private final PriceMapInteractorModule module;

  public PriceMapInteractorModule_ProvidePriceMapInteractorFactory(PriceMapInteractorModule module) {
    this.module = module;
  }

  @Override
  public PriceMapInteractor get() {
    return providePriceMapInteractor(module);
  }

  public static PriceMapInteractor providePriceMapInteractor(PriceMapInteractorModule module) {
    // No caching: each call asks the module again.
    PriceMapInteractor instance = module.providePriceMapInteractor();
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
