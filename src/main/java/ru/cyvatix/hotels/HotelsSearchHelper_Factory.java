/*
 * Stateless Dagger factory: create() always returns the shared INSTANCE, while each get() still
 * builds a fresh HotelsSearchHelper with no dependencies.
 */
package ru.cyvatix.hotels;

import dagger.internal.Factory;

public final class HotelsSearchHelper_Factory implements Factory<HotelsSearchHelper> {
  public static final HotelsSearchHelper_Factory INSTANCE = new HotelsSearchHelper_Factory();

  @Override
  public HotelsSearchHelper get() {
    return new HotelsSearchHelper();
  }

  public static HotelsSearchHelper_Factory create() {
    return INSTANCE;
  }
}
