/*
 * Builds HotelInfoRepository objects from four dependencies: the hotel offers repository, the API
 * client, the Rx schedulers and the remote config repository. The constructor and create() only
 * store one Provider for each dependency. Nothing is resolved until get() runs, and get() then
 * asks every provider for its value.
 */
package com.calbelor.ui.screen.hotel.repo;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelInfoRepository_Factory implements Factory<HotelInfoRepository> {
  public final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  public final Provider<CalbelorApi> apiProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public HotelInfoRepository_Factory(
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<CalbelorApi> apiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.apiProvider = apiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public HotelInfoRepository get() {
    // Each call resolves all four providers again and constructs a new repository. Whether the
    // dependencies are shared instances depends on the bindings behind the providers, not on this
    // class. The argument order must match the HotelInfoRepository constructor.
    return new HotelInfoRepository(
        hotelOffersRepositoryProvider.get(),
        apiProvider.get(),
        rxSchedulersProvider.get(),
        remoteConfigRepositoryProvider.get());
  }

  public static HotelInfoRepository_Factory create(
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<CalbelorApi> apiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new HotelInfoRepository_Factory(
        hotelOffersRepositoryProvider,
        apiProvider,
        rxSchedulersProvider,
        remoteConfigRepositoryProvider);
  }
}
