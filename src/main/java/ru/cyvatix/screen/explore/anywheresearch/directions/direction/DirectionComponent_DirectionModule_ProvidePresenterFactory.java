/*
 * Supplies a DirectionPresenter by fetching a DeviceDataProvider, an ExploreStatistics, a
 * DirectionViewInteractor and an AppRouter from their providers and passing them to the stored
 * DirectionModule's providePresenter method, whose result must not be null. Nothing is resolved at
 * construction; each get() resolves all four again and calls the module again, with no caching
 * inside this factory.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;
import ru.cyvatix.source.DeviceDataProvider;

public final class DirectionComponent_DirectionModule_ProvidePresenterFactory implements Factory<DirectionPresenter> {
  /**
   * Shared by every get(); the presenter itself is built by this module's providePresenter method.
   */
  public final DirectionComponent.DirectionModule module;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<ExploreStatistics> exploreStatisticsProvider;

  /**
   * The interactor arrives through a provider, so the scoping of that provider decides whether
   * presenters built here share one interactor or each get their own.
   */
  public final Provider<DirectionViewInteractor> interactorProvider;

  public final Provider<AppRouter> appRouterProvider;

  public DirectionComponent_DirectionModule_ProvidePresenterFactory(
      DirectionComponent.DirectionModule module,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<ExploreStatistics> exploreStatisticsProvider,
      Provider<DirectionViewInteractor> interactorProvider,
      Provider<AppRouter> appRouterProvider) {
    this.module = module;
    this.deviceDataProvider = deviceDataProvider;
    this.exploreStatisticsProvider = exploreStatisticsProvider;
    this.interactorProvider = interactorProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public DirectionPresenter get() {
    // Arguments are fetched left to right, so a provider that throws stops the later lookups and
    // the module call.
    return providePresenter(
        module,
        deviceDataProvider.get(),
        exploreStatisticsProvider.get(),
        interactorProvider.get(),
        appRouterProvider.get());
  }

  public static DirectionComponent_DirectionModule_ProvidePresenterFactory create(
      DirectionComponent.DirectionModule module,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<ExploreStatistics> exploreStatisticsProvider,
      Provider<DirectionViewInteractor> interactorProvider,
      Provider<AppRouter> appRouterProvider) {
    return new DirectionComponent_DirectionModule_ProvidePresenterFactory(
        module, deviceDataProvider, exploreStatisticsProvider, interactorProvider, appRouterProvider);
  }

  public static DirectionPresenter providePresenter(
      DirectionComponent.DirectionModule instance,
      DeviceDataProvider deviceDataProvider,
      ExploreStatistics exploreStatistics,
      DirectionViewInteractor interactor,
      AppRouter appRouterProvider) {
    // A null from the module raises a NullPointerException with the quoted message instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.providePresenter(deviceDataProvider, exploreStatistics, interactor, appRouterProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
