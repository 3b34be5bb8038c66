/*
 * A Dagger factory for ResultsMapRouter that stores seven providers and resolves them only in get.
 * The router receives Builder objects for the hotel group and POI zone selector components rather
 * than built components. Each get asks every provider once and returns a new router.
 */
package com.calbelor.ui.screen.search.map;

import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorComponent;
import com.calbelor.ui.screen.search.SearchRouter;
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * As a Factory, this class also serves as the Provider of ResultsMapRouter that
 * ResultsMapPresenter_Factory can take.
 */
public final class ResultsMapRouter_Factory implements Factory<ResultsMapRouter> {
  public final Provider<DeviceInfo> deviceInfoProvider;

  public final Provider<SearchRouter> searchRouterProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<HotelGroupComponent.Builder> groupComponentBuilderProvider;

  public final Provider<AppRouter> appRouterProvider;

  public final Provider<StringProvider> stringsProvider;

  public final Provider<PoiZoneSelectorComponent.Builder> poiZoneSelectorComponentBuilderProvider;

  /**
   * Construction only stores the providers, so no builder or router dependency is created here.
   */
  public ResultsMapRouter_Factory(Provider<DeviceInfo> deviceInfoProvider, Provider<SearchRouter> searchRouterProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<HotelGroupComponent.Builder> groupComponentBuilderProvider, Provider<AppRouter> appRouterProvider, Provider<StringProvider> stringsProvider, Provider<PoiZoneSelectorComponent.Builder> poiZoneSelectorComponentBuilderProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.searchRouterProvider = searchRouterProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.groupComponentBuilderProvider = groupComponentBuilderProvider;
    this.appRouterProvider = appRouterProvider;
    this.stringsProvider = stringsProvider;
    this.poiZoneSelectorComponentBuilderProvider = poiZoneSelectorComponentBuilderProvider;
  }

  @Override
  public ResultsMapRouter get() {
    // The arguments follow the router's constructor: device info, search router, schedulers, group
    // builder, app router, strings and POI zone selector builder.
    return new ResultsMapRouter(deviceInfoProvider.get(), searchRouterProvider.get(), rxSchedulersProvider.get(), groupComponentBuilderProvider.get(), appRouterProvider.get(), stringsProvider.get(), poiZoneSelectorComponentBuilderProvider.get());
  }

  /**
   * The static create forwards to the constructor.
   */
  public static ResultsMapRouter_Factory create(Provider<DeviceInfo> deviceInfoProvider, Provider<SearchRouter> searchRouterProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<HotelGroupComponent.Builder> groupComponentBuilderProvider, Provider<AppRouter> appRouterProvider, Provider<StringProvider> stringsProvider, Provider<PoiZoneSelectorComponent.Builder> poiZoneSelectorComponentBuilderProvider) {
    return new ResultsMapRouter_Factory(deviceInfoProvider, searchRouterProvider, rxSchedulersProvider, groupComponentBuilderProvider, appRouterProvider, stringsProvider, poiZoneSelectorComponentBuilderProvider);
  }
}
