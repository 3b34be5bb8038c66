/*
 * Builds the price filter presenter on each presenter() call, with a new PriceFilterInteractor and
 * the schedulers. The interactor gets the search and filters repositories, the price and
 * currency-sign formatters, and the profile preferences. Nothing is cached, so two calls share
 * only what the dependencies object itself returns.
 */
package com.calbelor.ui.screen.filters.price;

import dagger.internal.Preconditions;

public final class DaggerPriceFilterComponent implements PriceFilterComponent {
  public final PriceFilterDependencies priceFilterDependencies;

  private DaggerPriceFilterComponent(PriceFilterDependencies priceFilterDependenciesParam) {
    this.priceFilterDependencies = priceFilterDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks the dependencies for all five services again, in argument order, and throws
   * NullPointerException at the first null.
   */
  public PriceFilterInteractor priceFilterInteractor() {
    return new PriceFilterInteractor(
        Preconditions.checkNotNull(priceFilterDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(priceFilterDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(priceFilterDependencies.priceFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(priceFilterDependencies.currencySignFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(priceFilterDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PriceFilterPresenter<PriceFilterContract.View> presenter() {
    // The interactor is built before the schedulers are read, because Java evaluates arguments
    // left to right.
    return new PriceFilterPresenter<>(
        priceFilterInteractor(),
        Preconditions.checkNotNull(priceFilterDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public PriceFilterDependencies priceFilterDependencies;

    private Builder() {
    }

    public Builder priceFilterDependencies(PriceFilterDependencies priceFilterDependencies) {
      this.priceFilterDependencies = Preconditions.checkNotNull(priceFilterDependencies);
      return this;
    }

    /**
     * Throws IllegalStateException if the dependencies were never set.
     */
    public PriceFilterComponent build() {
      Preconditions.checkBuilderRequirement(priceFilterDependencies, PriceFilterDependencies.class);
      return new DaggerPriceFilterComponent(priceFilterDependencies);
    }
  }
}
