/*
 * A stateless factory shared through the single INSTANCE that create returns. Each get builds a
 * new SearchMetricsRepository, which needs no dependencies.
 */
package ru.cyvatix.repositories.searching;

import dagger.internal.Factory;

public final class SearchMetricsRepository_Factory implements Factory<SearchMetricsRepository> {
  public static final SearchMetricsRepository_Factory INSTANCE = new SearchMetricsRepository_Factory();

  @Override
  public SearchMetricsRepository get() {
    return new SearchMetricsRepository();
  }

  public static SearchMetricsRepository_Factory create() {
    return INSTANCE;
  }
}
