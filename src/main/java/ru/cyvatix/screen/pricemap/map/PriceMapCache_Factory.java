/*
 * Dagger factory for PriceMapCache. One shared INSTANCE serves every caller, but each get()
 * creates a new cache, and the factory keeps none.
 */
package ru.cyvatix.screen.pricemap.map;

import dagger.internal.Factory;

public final class PriceMapCache_Factory implements Factory<PriceMapCache> {
  public static final PriceMapCache_Factory INSTANCE = new PriceMapCache_Factory();

  @Override
  public PriceMapCache get() {
    return new PriceMapCache();
  }

  public static PriceMapCache_Factory create() {
    return INSTANCE;
  }
}
