/*
 * Wires the airport filters picker screen. After the Builder receives an AppComponent, each
 * getPresenter call constructs a new AirportFiltersPickerInteractor from the filters repository
 * and device data provider, then a new AirportFiltersPickerPresenter from that interactor and the
 * app router. State lives only in AppComponent, which is queried anew each time.
 */
package ru.cyvatix.screen.filters.ui.airports.picker;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class DaggerAirportFiltersPickerComponent implements AirportFiltersPickerComponent {
  public final AppComponent appComponent;

  private DaggerAirportFiltersPickerComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final AirportFiltersPickerInteractor getAirportFiltersPickerInteractor() {
    FiltersRepository repository = Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    // Each binding is null-checked on its own, and the exception message is the same for every
    // one.
    DeviceDataProvider provider = Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    return new AirportFiltersPickerInteractor(repository, provider);
  }

  public final AirportFiltersPickerPresenter getAirportFiltersPickerPresenter() {
    AirportFiltersPickerInteractor interactor = getAirportFiltersPickerInteractor();
    // This runs after the interactor is built, so repository or provider failures surface first.
    AppRouter router = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    return new AirportFiltersPickerPresenter(interactor, router);
  }

  @Override
  public AirportFiltersPickerContract.Presenter getPresenter() {
    // No caching, so two calls give two independent presenters.
    return getAirportFiltersPickerPresenter();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Stores the non-null component. Repeated calls keep the last value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AirportFiltersPickerComponent build() {
      // Fails with IllegalStateException when appComponent was never supplied.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAirportFiltersPickerComponent(this);
    }
  }
}
