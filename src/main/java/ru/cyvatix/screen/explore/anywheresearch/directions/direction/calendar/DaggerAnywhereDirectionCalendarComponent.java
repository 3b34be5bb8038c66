/*
 * Wires the calendar screen's object graph: dependencies that come from the application-wide
 * AppComponent are adapted into Providers, a calendar prices repository is built from three of
 * them, and the module's interactor and presenter factories are layered on top. A component is
 * made through Builder, which requires both the module and the AppComponent, and the constructor
 * wires everything in initialize before getPresenter can be called. The interactor and presenter
 * providers are wrapped with DoubleCheck, so one component hands out a single presenter and a
 * single interactor however often getPresenter is called, while the repository and the
 * AppComponent lookups are left unscoped.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor;
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesRepository;
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesRepository_Factory;

public final class DaggerAnywhereDirectionCalendarComponent implements AnywhereDirectionCalendarComponent {
  /**
   * These provider fields are set once in initialize and read only by the factories created after
   * them in that method.
   */
  public Provider<MinPricesService> minPricesServiceProvider;

  public Provider<DeviceDataProvider> deviceDataProvider;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<CalendarPricesRepository> calendarPricesRepositoryProvider;

  public Provider<CalendarPricesInteractor> provideCalendarPricesInteractorProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<DirectionCalendarPresenter> providePresenterProvider;

  private DaggerAnywhereDirectionCalendarComponent(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule anywhereDirectionCalendarModuleParam,
      AppComponent appComponentParam) {

    initialize(anywhereDirectionCalendarModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field is assigned before any factory that takes it as an argument, because
   * create captures the field's current value; moving the repository line above the three
   * AppComponent adapters would hand it null providers. Nothing is resolved here, and the
   * AppComponent is first queried when getPresenter runs.
   */
  public final void initialize(
      final AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule anywhereDirectionCalendarModuleParam,
      final AppComponent appComponentParam) {
    this.minPricesServiceProvider = new ru_cyvatix_di_AppComponent_minPricesService(appComponentParam);
    this.deviceDataProvider = new ru_cyvatix_di_AppComponent_deviceDataProvider(appComponentParam);
    this.appPreferencesProvider = new ru_cyvatix_di_AppComponent_appPreferences(appComponentParam);
    // Not wrapped in DoubleCheck, so every request for a repository goes through the factory
    // again; since its only consumer here is the cached interactor, that request happens once,
    // when the interactor is first built.
    this.calendarPricesRepositoryProvider = CalendarPricesRepository_Factory.create(minPricesServiceProvider, deviceDataProvider, appPreferencesProvider);
    // DoubleCheck turns the interactor into a single instance per component: the first get() runs
    // the module method and later calls return the stored result.
    this.provideCalendarPricesInteractorProvider = DoubleCheck.provider(AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvideCalendarPricesInteractorFactory.create(anywhereDirectionCalendarModuleParam, calendarPricesRepositoryProvider));
    this.appRouterProvider = new ru_cyvatix_di_AppComponent_appRouter(appComponentParam);
    // The presenter is cached the same way, so repeated getPresenter calls on one component return
    // the same presenter, and a fresh presenter needs a fresh component.
    this.providePresenterProvider = DoubleCheck.provider(AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvidePresenterFactory.create(anywhereDirectionCalendarModuleParam, provideCalendarPricesInteractorProvider, deviceDataProvider, appRouterProvider));
  }

  @Override
  public DirectionCalendarPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    public AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule anywhereDirectionCalendarModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both checks run before construction, so a missing module or AppComponent fails with an
     * IllegalStateException naming the missing type instead of producing a half-wired component.
     */
    public AnywhereDirectionCalendarComponent build() {
      if (anywhereDirectionCalendarModule == null) {
        throw new IllegalStateException(AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAnywhereDirectionCalendarComponent(anywhereDirectionCalendarModule, appComponent);
    }

    /**
     * A null argument is rejected at once by checkNotNull, so it fails at this setter rather than
     * at build; calling the setter twice keeps the last value.
     */
    public Builder anywhereDirectionCalendarModule(AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule anywhereDirectionCalendarModule) {
      this.anywhereDirectionCalendarModule = Preconditions.checkNotNull(anywhereDirectionCalendarModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent accessor to a Provider; the accessor is called on every get(), and a
   * null result raises a NullPointerException with the quoted message. The three adapters below
   * follow the same shape for the router, device data and the min prices service.
   */
  private static class ru_cyvatix_di_AppComponent_appPreferences implements Provider<AppPreferences> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_appPreferences(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ru_cyvatix_di_AppComponent_appRouter implements Provider<AppRouter> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_appRouter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ru_cyvatix_di_AppComponent_deviceDataProvider implements Provider<DeviceDataProvider> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_deviceDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceDataProvider get() {
      return Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ru_cyvatix_di_AppComponent_minPricesService implements Provider<MinPricesService> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_minPricesService(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MinPricesService get() {
      return Preconditions.checkNotNull(appComponent.minPricesService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
