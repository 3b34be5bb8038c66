/*
 * Every presenter() call builds a new presenter and interactor and asks the dependencies object
 * again for each service. rxSchedulers is requested twice per call: once for the presenter and
 * once for the interactor.
 */
package com.calbelor.ui.screen.filters.name.picker;

import com.calbelor.core.filters.FiltersRepository;
import dagger.internal.Preconditions;

/**
 * Builds the hotel name picker's presenter from HotelNamePickerDependencies; the interactor works
 * on the current filters of the repository. Nothing is scoped.
 */
public final class DaggerHotelNamePickerComponent implements HotelNamePickerComponent {
  public final HotelNamePickerDependencies hotelNamePickerDependencies;

  private DaggerHotelNamePickerComponent(HotelNamePickerDependencies hotelNamePickerDependenciesParam) {
    this.hotelNamePickerDependencies = hotelNamePickerDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * getFilters() is read while the interactor is being built, so each interactor gets the Filters
   * the repository returns when presenter() runs.
   */
  private HotelNamePickerInteractor interactor() {
    FiltersRepository filtersRepository = Preconditions.checkNotNull(hotelNamePickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    return new HotelNamePickerInteractor(filtersRepository.getFilters(),
        Preconditions.checkNotNull(hotelNamePickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(hotelNamePickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public HotelNamePickerPresenter presenter() {
    // Java evaluates arguments left to right: schedulers are fetched first, then interactor(). A
    // null from any accessor throws NullPointerException before the presenter exists.
    return new HotelNamePickerPresenter(Preconditions.checkNotNull(hotelNamePickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), interactor());
  }

  public static final class Builder {
    public HotelNamePickerDependencies hotelNamePickerDependencies;

    private Builder() {
    }

    public Builder hotelNamePickerDependencies(HotelNamePickerDependencies hotelNamePickerDependencies) {
      this.hotelNamePickerDependencies = Preconditions.checkNotNull(hotelNamePickerDependencies);
      return this;
    }

    /**
     * Throws IllegalStateException if hotelNamePickerDependencies was never set; the setter
     * already rejected null.
     */
    public HotelNamePickerComponent build() {
      Preconditions.checkBuilderRequirement(hotelNamePickerDependencies, HotelNamePickerDependencies.class);
      return new DaggerHotelNamePickerComponent(hotelNamePickerDependencies);
    }
  }
}
