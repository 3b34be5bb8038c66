/*
 * Builds DetailedReviewsInteractor objects from five dependencies: a value provider, the reviews
 * initial data, the ratings and reviews repositories, and device info. Each dependency is held as
 * a Provider and resolved only inside get(), which creates a fresh interactor on every call. The
 * constructor and create() only record the providers.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed;

import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository;
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.ValueProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedReviewsInteractor_Factory implements Factory<DetailedReviewsInteractor> {
  public final Provider<ValueProvider> valueProvider;

  public final Provider<ReviewsInitialData> initialDataProvider;

  public final Provider<HotelRatingsRepository> ratingsRepoProvider;

  public final Provider<HotelReviewsRepository> reviewsRepoProvider;

  public final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Keeps the providers themselves rather than their values, so the factory can exist before any
   * dependency is resolvable.
   */
  public DetailedReviewsInteractor_Factory(
      Provider<ValueProvider> valueProvider,
      Provider<ReviewsInitialData> initialDataProvider,
      Provider<HotelRatingsRepository> ratingsRepoProvider,
      Provider<HotelReviewsRepository> reviewsRepoProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.valueProvider = valueProvider;
    this.initialDataProvider = initialDataProvider;
    this.ratingsRepoProvider = ratingsRepoProvider;
    this.reviewsRepoProvider = reviewsRepoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public DetailedReviewsInteractor get() {
    // Resolving inside get() means a scoped binding yields the same dependency every time. An
    // unscoped binding yields a new dependency for each interactor. The argument order must stay
    // aligned with the interactor's constructor.
    return new DetailedReviewsInteractor(
        valueProvider.get(),
        initialDataProvider.get(),
        ratingsRepoProvider.get(),
        reviewsRepoProvider.get(),
        deviceInfoProvider.get());
  }

  /**
   * Equivalent to the public constructor, offered as a static entry point for wiring code.
   */
  public static DetailedReviewsInteractor_Factory create(
      Provider<ValueProvider> valueProvider,
      Provider<ReviewsInitialData> initialDataProvider,
      Provider<HotelRatingsRepository> ratingsRepoProvider,
      Provider<HotelReviewsRepository> reviewsRepoProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new DetailedReviewsInteractor_Factory(
        valueProvider,
        initialDataProvider,
        ratingsRepoProvider,
        reviewsRepoProvider,
        deviceInfoProvider);
  }
}
