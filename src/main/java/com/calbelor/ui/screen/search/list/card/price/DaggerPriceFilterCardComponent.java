/*
 * Builds the price card presenter through PriceFilterCardModule from a PriceFilterCardDependencies
 * object. presenter() asks the module for an interactor built from five dependency objects. It
 * then asks the module again for the presenter, passing that interactor with schedulers, price
 * formatter, search preferences and filter analytics. The presenter class comes from the filters
 * screen's price package, and its type parameter is some supertype of PriceFilterContract.View.
 */
package com.calbelor.ui.screen.search.list.card.price;

import com.calbelor.ui.screen.filters.price.PriceFilterContract;
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter;
import dagger.internal.Preconditions;

/**
 * Builds the price card's presenter through PriceFilterCardModule. Nothing is scoped.
 */
public final class DaggerPriceFilterCardComponent implements PriceFilterCardComponent {
  public final PriceFilterCardModule priceFilterCardModule;

  public final PriceFilterCardDependencies priceFilterCardDependencies;

  private DaggerPriceFilterCardComponent(PriceFilterCardModule priceFilterCardModuleParam,
      PriceFilterCardDependencies priceFilterCardDependenciesParam) {
    this.priceFilterCardModule = priceFilterCardModuleParam;
    this.priceFilterCardDependencies = priceFilterCardDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built anew on each call; the module gets the search and filters repositories, price and
   * currency sign formatters, and profile preferences, in that order, and a null result throws.
   */
  private PriceFilterCardContract.Interactor interactor() {
    return Preconditions.checkNotNull(priceFilterCardModule.providePriceFilterInteractor(
        Preconditions.checkNotNull(priceFilterCardDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(priceFilterCardDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(priceFilterCardDependencies.priceFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(priceFilterCardDependencies.currencySignFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(priceFilterCardDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PriceFilterPresenter<? super PriceFilterContract.View> presenter() {
    // priceFormatter() is requested from the dependencies twice per presenter() call, once here
    // and once inside interactor(), so whether both receivers share one formatter depends on the
    // dependencies object.
    return Preconditions.checkNotNull(priceFilterCardModule.providePriceFilterPresenter(interactor(),
        Preconditions.checkNotNull(priceFilterCardDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(priceFilterCardDependencies.priceFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(priceFilterCardDependencies.searchPreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(priceFilterCardDependencies.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    public PriceFilterCardModule priceFilterCardModule;

    public PriceFilterCardDependencies priceFilterCardDependencies;

    private Builder() {
    }

    public Builder priceFilterCardModule(PriceFilterCardModule priceFilterCardModule) {
      this.priceFilterCardModule = Preconditions.checkNotNull(priceFilterCardModule);
      return this;
    }

    public Builder priceFilterCardDependencies(PriceFilterCardDependencies priceFilterCardDependencies) {
      this.priceFilterCardDependencies = Preconditions.checkNotNull(priceFilterCardDependencies);
      return this;
    }

    public PriceFilterCardComponent build() {
      // A missing module is replaced by a default instance, so only a custom module has to be
      // passed.
      if (priceFilterCardModule == null) {
        this.priceFilterCardModule = new PriceFilterCardModule();
      }
      // The dependencies cannot be defaulted; without priceFilterCardDependencies(...), build()
      // throws IllegalStateException.
      Preconditions.checkBuilderRequirement(priceFilterCardDependencies, PriceFilterCardDependencies.class);
      return new DaggerPriceFilterCardComponent(priceFilterCardModule, priceFilterCardDependencies);
    }
  }
}
