/*
 * Builds a SearchRouter from five providers kept in public final fields. get() calls each provider
 * once, in constructor order, and passes the values to a new SearchRouter, so no router is cached
 * here. create() is a static way to make the same factory.
 */
package com.calbelor.ui.screen.search;

import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchRouter_Factory implements Factory<SearchRouter> {
  public final Provider<AppRouter> appRouterProvider;

  public final Provider<DeviceInfo> deviceInfoProvider;

  public final Provider<SearchFeatureExternalNavigator> externalNavigatorProvider;

  /**
   * These params can come from SearchScreenModule_SearchParamsFactory, which derives them from
   * SearchInitialData.
   */
  public final Provider<SearchParams> searchParamsProvider;

  public final Provider<StringProvider> stringsProvider;

  public SearchRouter_Factory(Provider<AppRouter> appRouterProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SearchFeatureExternalNavigator> externalNavigatorProvider, Provider<SearchParams> searchParamsProvider, Provider<StringProvider> stringsProvider) {
    this.appRouterProvider = appRouterProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public SearchRouter get() {
    // Arguments go in SearchRouter's constructor order: app router, device info, external
    // navigator, search params, then strings.
    return new SearchRouter(appRouterProvider.get(), deviceInfoProvider.get(), externalNavigatorProvider.get(), searchParamsProvider.get(), stringsProvider.get());
  }

  public static SearchRouter_Factory create(Provider<AppRouter> appRouterProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SearchFeatureExternalNavigator> externalNavigatorProvider, Provider<SearchParams> searchParamsProvider, Provider<StringProvider> stringsProvider) {
    return new SearchRouter_Factory(appRouterProvider, deviceInfoProvider, externalNavigatorProvider, searchParamsProvider, stringsProvider);
  }
}
