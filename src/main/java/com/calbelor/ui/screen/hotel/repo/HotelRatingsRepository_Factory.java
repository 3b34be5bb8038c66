/*
 * Supplies HotelRatingsRepository objects whose only dependency is a HotelInfoRepository. That
 * repository is fetched from the stored provider on each get() call, so the two repositories are
 * linked through whatever binding backs that provider.
 */
package com.calbelor.ui.screen.hotel.repo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelRatingsRepository_Factory implements Factory<HotelRatingsRepository> {
  public final Provider<HotelInfoRepository> infoRepoProvider;

  public HotelRatingsRepository_Factory(Provider<HotelInfoRepository> infoRepoProvider) {
    this.infoRepoProvider = infoRepoProvider;
  }

  @Override
  public HotelRatingsRepository get() {
    return new HotelRatingsRepository(infoRepoProvider.get());
  }

  public static HotelRatingsRepository_Factory create(
      Provider<HotelInfoRepository> infoRepoProvider) {
    return new HotelRatingsRepository_Factory(infoRepoProvider);
  }
}
