/*
 * Dagger factory for FilterPresetsRepository, which has no dependencies, so create() always hands
 * out one shared INSTANCE while get() still builds a new repository.
 */
package ru.cyvatix.repositories.filters;

import dagger.internal.Factory;

public final class FilterPresetsRepository_Factory implements Factory<FilterPresetsRepository> {
  public static final FilterPresetsRepository_Factory INSTANCE = new FilterPresetsRepository_Factory();

  @Override
  public FilterPresetsRepository get() {
    return new FilterPresetsRepository();
  }

  public static FilterPresetsRepository_Factory create() {
    return INSTANCE;
  }
}
