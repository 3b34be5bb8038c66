/*
 * Builds the calendar picker presenter on demand, together with its router, interactor and
 * statistics interactor, from a FragmentModule and an AppComponent supplied through the Builder.
 * Every getCalendarPickerPresenter call creates new instances of all of them, with nothing cached
 * between calls. Every shared dependency comes from appComponent and is checked with checkNotNull,
 * so a null from the app component fails with a NullPointerException. build() refuses to run
 * unless both the module and the component were set.
 */
package ru.cyvatix.screen.calendar.dependency;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor;
import ru.cyvatix.screen.calendar.presenter.CalendarPickerPresenter;
import ru.cyvatix.screen.calendar.presenter.CalendarPickerStatisticsInteractor;
import ru.cyvatix.screen.calendar.router.CalendarPickerRouter;

public final class DaggerCalendarPickerComponent implements CalendarPickerComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerCalendarPickerComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public CalendarPickerPresenter getCalendarPickerPresenter() {
    // Arguments are evaluated left to right, so the router and both interactors exist before
    // eventBus and searchFormValidatorState are fetched from the app component.
    return new CalendarPickerPresenter(
        getCalendarPickerRouter(),
        getCalendarPickerInteractor(),
        getCalendarPickerStatisticsInteractor(),
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.searchFormValidatorState(), "Cannot return null from a non-@Nullable component method")
    );
  }

  public final CalendarPickerRouter getCalendarPickerRouter() {
    // The main activity provider comes from the fragment module, while the app router comes from
    // the shared app component.
    return new CalendarPickerRouter(
        FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule),
        Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method")
    );
  }

  public final CalendarPickerInteractor getCalendarPickerInteractor() {
    // Constructing the interactor reads and writes SharedPreferences at once, so each presenter
    // built here also bumps the calendar FAQ shown counter.
    return new CalendarPickerInteractor(
        Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.minPricesRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method")
    );
  }

  public final CalendarPickerStatisticsInteractor getCalendarPickerStatisticsInteractor() {
    return new CalendarPickerStatisticsInteractor(
        Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method")
    );
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModuleParam) {
      // A null argument throws immediately here instead of surfacing later at build time.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called.
     */
    public CalendarPickerComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCalendarPickerComponent(fragmentModule, appComponent);
    }
  }
}
