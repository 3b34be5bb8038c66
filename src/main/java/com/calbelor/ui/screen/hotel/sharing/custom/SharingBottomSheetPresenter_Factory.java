/*
 * Builds SharingBottomSheetPresenter objects from six dependencies: the Android Application, the
 * hotel screen router, the sharing intents, the hotel analytics data, the analytics tracker and a
 * string provider. The constructor and create() store the six providers unchanged. get() resolves
 * all of them only when a presenter is requested, so no binding is touched at wiring time.
 */
package com.calbelor.ui.screen.hotel.sharing.custom;

import android.app.Application;

import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.sharing.SharingIntents;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingBottomSheetPresenter_Factory implements Factory<SharingBottomSheetPresenter> {
  public final Provider<Application> applicationProvider;

  public final Provider<HotelScreenRouter> routerProvider;

  public final Provider<SharingIntents> intentsProvider;

  public final Provider<HotelAnalyticsData> analyticsDataProvider;

  public final Provider<HotelAnalytics> analyticsProvider;

  public final Provider<StringProvider> stringProvider;

  /**
   * Stores providers rather than resolved values, which lets this factory be built before its
   * dependencies can be produced.
   */
  public SharingBottomSheetPresenter_Factory(Provider<Application> applicationProvider,
      Provider<HotelScreenRouter> routerProvider, Provider<SharingIntents> intentsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider, Provider<HotelAnalytics> analyticsProvider,
      Provider<StringProvider> stringProvider) {
    this.applicationProvider = applicationProvider;
    this.routerProvider = routerProvider;
    this.intentsProvider = intentsProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.analyticsProvider = analyticsProvider;
    this.stringProvider = stringProvider;
  }

  @Override public SharingBottomSheetPresenter get() {
    // The argument order follows the presenter constructor. A new presenter is created on every
    // call, so any sharing of presenters has to come from the binding that wraps this factory.
    return new SharingBottomSheetPresenter(applicationProvider.get(), routerProvider.get(), intentsProvider.get(), analyticsDataProvider.get(), analyticsProvider.get(), stringProvider.get());
  }

  /**
   * Same effect as the constructor, exposed statically for wiring code.
   */
  public static SharingBottomSheetPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<HotelScreenRouter> routerProvider, Provider<SharingIntents> intentsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider, Provider<HotelAnalytics> analyticsProvider,
      Provider<StringProvider> stringProvider) {
    return new SharingBottomSheetPresenter_Factory(applicationProvider, routerProvider, intentsProvider, analyticsDataProvider, analyticsProvider, stringProvider);
  }
}
