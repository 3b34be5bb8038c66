/*
 * Builds a rating card presenter in three module steps. First a Filters object is made from the
 * filters repository. Then an interactor is made from the search repository, the filters
 * repository and that Filters object. Last, the presenter is made from the interactor, filter
 * analytics and schedulers. The Builder needs only the dependencies object and creates a default
 * module when none is given.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.core.filters.Filters;
import com.calbelor.ui.screen.filters.rating.RatingFilterContract;
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter;
import dagger.internal.Preconditions;

/**
 * Builds the rating card's presenter through RatingFilterCardModule from the dependencies
 * interface. Nothing is scoped, so every cardPresenter() call creates a new interactor and
 * presenter.
 */
public final class DaggerRatingFilterCardComponent implements RatingFilterCardComponent {
  public final RatingFilterCardModule ratingFilterCardModule;

  public final RatingFilterCardDependencies ratingFilterCardDependencies;

  private DaggerRatingFilterCardComponent(RatingFilterCardModule ratingFilterCardModuleParam,
      RatingFilterCardDependencies ratingFilterCardDependenciesParam) {
    this.ratingFilterCardModule = ratingFilterCardModuleParam;
    this.ratingFilterCardDependencies = ratingFilterCardDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Made through the module from the filters repository; because interactor() calls this after
   * fetching the repository itself, the filters repository is requested from the dependencies
   * twice per presenter.
   */
  private Filters filters() {
    return Preconditions.checkNotNull(ratingFilterCardModule.provideFilters(Preconditions.checkNotNull(ratingFilterCardDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  private RatingFilterCardContract.Interactor interactor() {
    // Arguments are evaluated left to right: search repository, filters repository, then
    // filters(). A null at any step throws before provideRatingFilterInteractor runs.
    return Preconditions.checkNotNull(ratingFilterCardModule.provideRatingFilterInteractor(Preconditions.checkNotNull(ratingFilterCardDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(ratingFilterCardDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"), filters()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RatingFilterPresenter<? super RatingFilterContract.View> cardPresenter() {
    // Each call also runs provideFilters again through interactor(), so no Filters object is
    // shared between two presenters created here unless the module returns the same one.
    return Preconditions.checkNotNull(ratingFilterCardModule.provideRatingFilterPresenter(interactor(), Preconditions.checkNotNull(ratingFilterCardDependencies.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(ratingFilterCardDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    public RatingFilterCardModule ratingFilterCardModule;

    public RatingFilterCardDependencies ratingFilterCardDependencies;

    private Builder() {
    }

    public Builder ratingFilterCardModule(RatingFilterCardModule ratingFilterCardModule) {
      this.ratingFilterCardModule = Preconditions.checkNotNull(ratingFilterCardModule);
      return this;
    }

    public Builder ratingFilterCardDependencies(
        RatingFilterCardDependencies ratingFilterCardDependencies) {
      this.ratingFilterCardDependencies = Preconditions.checkNotNull(ratingFilterCardDependencies);
      return this;
    }

    public RatingFilterCardComponent build() {
      // The module has a no-argument constructor, so a missing one is created here.
      if (ratingFilterCardModule == null) {
        this.ratingFilterCardModule = new RatingFilterCardModule();
      }
      // Unlike the module, the dependencies have no default; build() throws IllegalStateException
      // if ratingFilterCardDependencies(...) was never called.
      Preconditions.checkBuilderRequirement(ratingFilterCardDependencies, RatingFilterCardDependencies.class);
      return new DaggerRatingFilterCardComponent(ratingFilterCardModule, ratingFilterCardDependencies);
    }
  }
}
