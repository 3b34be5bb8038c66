/*
 * A Dagger factory for ResultsMapPresenter that holds ten providers: the map interactor, build
 * info, schedulers, search preferences, the app router, the search router, the map router, the
 * search parameters, device info and the user location interactor. Construction and create only
 * store them. Each get resolves every provider once, in this order, and constructs a new presenter
 * from the results. The interactor and map router come from their own providers, so a presenter
 * gets whatever instances those bindings hand out.
 */
package com.calbelor.ui.screen.search.map;

import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.map.UserLocationInteractor;
import com.calbelor.ui.screen.search.SearchRouter;
import com.calbelor.ui.screen.search.map.interactor.ResultsMapInteractor;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * As a Factory, this class also serves as a Provider of ResultsMapPresenter to the rest of the
 * graph.
 */
public final class ResultsMapPresenter_Factory implements Factory<ResultsMapPresenter> {
  public final Provider<ResultsMapInteractor> interactorProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<AppRouter> appRouterProvider;

  public final Provider<SearchRouter> searchRouterProvider;

  public final Provider<ResultsMapRouter> mapRouterProvider;

  public final Provider<SearchParams> searchParamsProvider;

  public final Provider<DeviceInfo> deviceInfoProvider;

  public final Provider<UserLocationInteractor> userLocationInteractorProvider;

  /**
   * The providers are stored unchecked, so a null provider only fails when get dereferences it.
   */
  public ResultsMapPresenter_Factory(Provider<ResultsMapInteractor> interactorProvider, Provider<BuildInfo> buildInfoProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SearchPreferences> searchPreferencesProvider, Provider<AppRouter> appRouterProvider, Provider<SearchRouter> searchRouterProvider, Provider<ResultsMapRouter> mapRouterProvider, Provider<SearchParams> searchParamsProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<UserLocationInteractor> userLocationInteractorProvider) {
    this.interactorProvider = interactorProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.appRouterProvider = appRouterProvider;
    this.searchRouterProvider = searchRouterProvider;
    this.mapRouterProvider = mapRouterProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.userLocationInteractorProvider = userLocationInteractorProvider;
  }

  @Override
  public ResultsMapPresenter get() {
    // The arguments must stay in ResultsMapPresenter's constructor order. The two router types
    // differ, so a mix-up there would not compile, but the order still has to match the
    // constructor.
    return new ResultsMapPresenter(interactorProvider.get(), buildInfoProvider.get(), rxSchedulersProvider.get(), searchPreferencesProvider.get(), appRouterProvider.get(), searchRouterProvider.get(), mapRouterProvider.get(), searchParamsProvider.get(), deviceInfoProvider.get(), userLocationInteractorProvider.get());
  }

  /**
   * The static create is equivalent to the constructor and is used by the graph to register this
   * binding.
   */
  public static ResultsMapPresenter_Factory create(Provider<ResultsMapInteractor> interactorProvider, Provider<BuildInfo> buildInfoProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SearchPreferences> searchPreferencesProvider, Provider<AppRouter> appRouterProvider, Provider<SearchRouter> searchRouterProvider, Provider<ResultsMapRouter> mapRouterProvider, Provider<SearchParams> searchParamsProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<UserLocationInteractor> userLocationInteractorProvider) {
    return new ResultsMapPresenter_Factory(interactorProvider, buildInfoProvider, rxSchedulersProvider, searchPreferencesProvider, appRouterProvider, searchRouterProvider, mapRouterProvider, searchParamsProvider, deviceInfoProvider, userLocationInteractorProvider);
  }
}
