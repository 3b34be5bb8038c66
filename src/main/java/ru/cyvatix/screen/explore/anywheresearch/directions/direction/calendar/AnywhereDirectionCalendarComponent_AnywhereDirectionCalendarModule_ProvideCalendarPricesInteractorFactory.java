/*
 * Supplies a CalendarPricesInteractor by taking a CalendarPricesRepository from its provider and
 * passing it to the stored calendar module's provideCalendarPricesInteractor method. The factory
 * caches nothing itself; DaggerAnywhereDirectionCalendarComponent wraps it with
 * DoubleCheck.provider, so within one such component the module method runs once.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor;
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesRepository;

public final class AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvideCalendarPricesInteractorFactory implements Factory<CalendarPricesInteractor> {
  public final AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module;

  public final Provider<CalendarPricesRepository> calendarPricesRepositoryProvider;

  public AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvideCalendarPricesInteractorFactory(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module,
      Provider<CalendarPricesRepository> calendarPricesRepositoryProvider) {
    this.module = module;
    this.calendarPricesRepositoryProvider = calendarPricesRepositoryProvider;
  }

  @Override
  public CalendarPricesInteractor get() {
    // A repository is requested on each call; the calendar component does not wrap the repository
    // provider in DoubleCheck, so caching, when present, happens around this factory rather than
    // beneath it.
    return provideCalendarPricesInteractor(module, calendarPricesRepositoryProvider.get());
  }

  public static AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvideCalendarPricesInteractorFactory create(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module,
      Provider<CalendarPricesRepository> calendarPricesRepositoryProvider) {
    return new AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvideCalendarPricesInteractorFactory(
        module, calendarPricesRepositoryProvider);
  }

  public static CalendarPricesInteractor provideCalendarPricesInteractor(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule instance, CalendarPricesRepository calendarPricesRepository) {
    // Fails with a NullPointerException and the quoted message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideCalendarPricesInteractor(calendarPricesRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
