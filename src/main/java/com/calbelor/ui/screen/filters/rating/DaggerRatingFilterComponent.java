/*
 * Creates the rating filter's presenter from a RatingFilterDependencies, which the builder
 * requires before build(). Nothing is cached: each presenter() call builds a new
 * RatingFilterPresenter with a new RatingFilterInteractor, and the filters are read from the
 * repository's getFilters() at that moment.
 */
package com.calbelor.ui.screen.filters.rating;

import dagger.internal.Preconditions;

public final class DaggerRatingFilterComponent implements RatingFilterComponent {
  public final RatingFilterDependencies ratingFilterDependencies;

  private DaggerRatingFilterComponent(RatingFilterDependencies ratingFilterDependenciesParam) {
    this.ratingFilterDependencies = ratingFilterDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public RatingFilterInteractor ratingFilterInteractor() {
    // There are two null checks here, one on the repository the dependencies return and one on the
    // filters that repository returns. Either null throws NullPointerException.
    return new RatingFilterInteractor(
        Preconditions.checkNotNull(
            Preconditions.checkNotNull(ratingFilterDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method").getFilters(),
            "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(ratingFilterDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public RatingFilterPresenter<RatingFilterContract.View> presenter() {
    return new RatingFilterPresenter<>(
        ratingFilterInteractor(),
        Preconditions.checkNotNull(ratingFilterDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public RatingFilterDependencies ratingFilterDependencies;

    private Builder() {
    }

    public Builder ratingFilterDependencies(RatingFilterDependencies ratingFilterDependencies) {
      // A null argument throws here, while build() throws IllegalStateException if this setter was
      // never called.
      this.ratingFilterDependencies = Preconditions.checkNotNull(ratingFilterDependencies);
      return this;
    }

    public RatingFilterComponent build() {
      Preconditions.checkBuilderRequirement(ratingFilterDependencies, RatingFilterDependencies.class);
      return new DaggerRatingFilterComponent(ratingFilterDependencies);
    }
  }
}
