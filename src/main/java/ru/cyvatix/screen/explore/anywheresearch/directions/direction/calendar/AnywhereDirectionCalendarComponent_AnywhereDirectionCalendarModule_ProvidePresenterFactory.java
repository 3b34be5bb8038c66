/*
 * Supplies a DirectionCalendarPresenter by resolving a CalendarPricesInteractor, a
 * DeviceDataProvider and an AppRouter and passing them to the calendar module's providePresenter
 * method. It stores only the module and the three providers; each get() resolves them again and
 * calls the module again, while any single-instance behaviour comes from the DoubleCheck wrapper
 * that the calendar component puts around this factory.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor;

public final class AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvidePresenterFactory implements Factory<DirectionCalendarPresenter> {
  public final AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module;

  /**
   * In the calendar component this provider is the DoubleCheck-wrapped interactor factory, so
   * every presenter built there receives the same interactor.
   */
  public final Provider<CalendarPricesInteractor> calendarPricesInteractorProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<AppRouter> routerProvider;

  public AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvidePresenterFactory(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module,
      Provider<CalendarPricesInteractor> calendarPricesInteractorProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppRouter> routerProvider) {
    this.module = module;
    this.calendarPricesInteractorProvider = calendarPricesInteractorProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DirectionCalendarPresenter get() {
    // The interactor is fetched first, then device data, then the router; an exception from any of
    // them prevents the module call.
    return providePresenter(
        module, calendarPricesInteractorProvider.get(), deviceDataProvider.get(), routerProvider.get());
  }

  public static AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvidePresenterFactory create(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module,
      Provider<CalendarPricesInteractor> calendarPricesInteractorProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppRouter> routerProvider) {
    return new AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvidePresenterFactory(
        module, calendarPricesInteractorProvider, deviceDataProvider, routerProvider);
  }

  public static DirectionCalendarPresenter providePresenter(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule instance,
      CalendarPricesInteractor calendarPricesInteractor,
      DeviceDataProvider deviceDataProvider,
      AppRouter router) {
    // Rejects a null presenter from the module with a NullPointerException carrying the quoted
    // message.
    return Preconditions.checkNotNull(
        instance.providePresenter(calendarPricesInteractor, deviceDataProvider, router),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
