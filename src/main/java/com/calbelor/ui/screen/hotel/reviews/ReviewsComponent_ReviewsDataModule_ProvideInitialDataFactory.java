/*
 * Adapts the provideInitialData method of a ReviewsDataModule instance to Dagger's Factory
 * interface. Every ReviewsInitialData therefore comes from the one module object stored at
 * construction.
 */
package com.calbelor.ui.screen.hotel.reviews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory
    implements Factory<ReviewsInitialData> {
  public final ReviewsComponent.ReviewsDataModule module;

  public ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory(ReviewsComponent.ReviewsDataModule module) {
    this.module = module;
  }

  @Override
  public ReviewsInitialData get() {
    return provideInitialData(module);
  }

  public static ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory create(ReviewsComponent.ReviewsDataModule module) {
    return new ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory(module);
  }

  /**
   * get() delegates here. A null from the module throws a NullPointerException with the given
   * message, because the binding is not marked nullable.
   */
  public static ReviewsInitialData provideInitialData(ReviewsComponent.ReviewsDataModule module) {
    return Preconditions.checkNotNull(
        module.provideInitialData(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
