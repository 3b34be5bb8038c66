/*
 * Supplies AnywhereSearchCache objects through one shared factory instance; each get() constructs
 * a new, empty-argument cache.
 */
package ru.cyvatix.screen.explore.anywheresearch;

import dagger.internal.Factory;

public final class AnywhereSearchCache_Factory implements Factory<AnywhereSearchCache> {
  public static final AnywhereSearchCache_Factory INSTANCE = new AnywhereSearchCache_Factory();

  @Override
  public AnywhereSearchCache get() {
    return new AnywhereSearchCache();
  }

  public static AnywhereSearchCache_Factory create() {
    return INSTANCE;
  }
}
