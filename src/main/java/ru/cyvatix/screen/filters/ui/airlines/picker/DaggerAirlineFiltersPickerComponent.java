/*
 * Wires the airline filters picker screen. Given an AppComponent through the Builder, each
 * getPresenter call builds a new AirlineFiltersPickerPresenter from the app router and a new
 * AirlineFiltersPickerInteractor, which combines the filters repository and device data provider.
 * No instance is kept between calls.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class DaggerAirlineFiltersPickerComponent implements AirlineFiltersPickerComponent {
  public final AppComponent appComponent;

  private DaggerAirlineFiltersPickerComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final AirlineFiltersPickerInteractor getAirlineFiltersPickerInteractor() {
    FiltersRepository repository = Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    DeviceDataProvider provider = Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    return new AirlineFiltersPickerInteractor(repository, provider);
  }

  public final AirlineFiltersPickerPresenter getAirlineFiltersPickerPresenter() {
    // The router is fetched before the interactor is built, so a null router throws before the
    // repository or provider is asked for. The presenter takes its arguments in the order router,
    // interactor.
    AppRouter router = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    AirlineFiltersPickerInteractor interactor = getAirlineFiltersPickerInteractor();
    return new AirlineFiltersPickerPresenter(router, interactor);
  }

  @Override
  public AirlineFiltersPickerContract.Presenter getPresenter() {
    // Returns a new presenter, with its own interactor, on every call.
    return getAirlineFiltersPickerPresenter();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here, so build only has to catch the case where this setter was skipped.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AirlineFiltersPickerComponent build() {
      // Throws IllegalStateException if appComponent is null at build time.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAirlineFiltersPickerComponent(this);
    }
  }
}
