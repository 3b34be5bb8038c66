/*
 * Wires the aircraft filters picker screen. Once the Builder has an AppComponent, each
 * getPresenter call creates a new AircraftFiltersPickerInteractor from the filters repository and
 * device data provider, then pairs it with the app router in a new AircraftFiltersPickerPresenter.
 * Every dependency is fetched from AppComponent again on each call.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class DaggerAircraftFiltersPickerComponent implements AircraftFiltersPickerComponent {
  public final AppComponent appComponent;

  private DaggerAircraftFiltersPickerComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final AircraftFiltersPickerInteractor getAircraftFiltersPickerInteractor() {
    FiltersRepository repository = Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    // The device data provider gets the same non-null check as the repository. A null from either
    // throws a NullPointerException before the interactor is constructed.
    DeviceDataProvider provider = Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    return new AircraftFiltersPickerInteractor(repository, provider);
  }

  public final AircraftFiltersPickerPresenter getAircraftFiltersPickerPresenter() {
    AircraftFiltersPickerInteractor interactor = getAircraftFiltersPickerInteractor();
    // The interactor is built first, so a null repository or provider fails before the router is
    // even requested.
    AppRouter router = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    return new AircraftFiltersPickerPresenter(interactor, router);
  }

  @Override
  public AircraftFiltersPickerContract.Presenter getPresenter() {
    return getAircraftFiltersPickerPresenter();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once. Calling this again replaces the earlier component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AircraftFiltersPickerComponent build() {
      // Throws IllegalStateException when no AppComponent has been set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAircraftFiltersPickerComponent(this);
    }
  }
}
