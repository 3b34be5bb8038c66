/*
 * Wires the agency filters picker screen. A caller hands an AppComponent to the Builder, and each
 * getPresenter call builds a new AgencyFiltersPickerPresenter from a fresh
 * AgencyFiltersPickerInteractor and the router taken from AppComponent. Nothing is cached, so
 * every lookup goes back to AppComponent.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.filters.FiltersRepository;

public final class DaggerAgencyFiltersPickerComponent implements AgencyFiltersPickerComponent {
  /**
   * The only source of dependencies. It is set once from the Builder and read on every getter
   * call.
   */
  public final AppComponent appComponent;

  private DaggerAgencyFiltersPickerComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final AgencyFiltersPickerInteractor getAgencyFiltersPickerInteractor() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if AppComponent
    // returns null, so a missing repository fails here, before any interactor exists.
    FiltersRepository repository = Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    return new AgencyFiltersPickerInteractor(repository);
  }

  public final AgencyFiltersPickerPresenter getAgencyFiltersPickerPresenter() {
    AgencyFiltersPickerInteractor interactor = getAgencyFiltersPickerInteractor();
    AppRouter router = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    return new AgencyFiltersPickerPresenter(interactor, router);
  }

  @Override
  public AgencyFiltersPickerContract.Presenter getPresenter() {
    return getAgencyFiltersPickerPresenter();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AgencyFiltersPickerComponent build() {
      // Throws IllegalStateException if appComponent is still null, for example when
      // appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAgencyFiltersPickerComponent(this);
    }
  }
}
