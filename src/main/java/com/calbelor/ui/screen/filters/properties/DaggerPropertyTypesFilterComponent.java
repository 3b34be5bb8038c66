/*
 * Builds the property types filter's presenter from what a FiltersComponent exposes. The builder
 * must be given that component before build(), or build() throws. The constructor wraps the
 * presenter factory in DoubleCheck, so the first presenter() call creates a
 * PropertyTypesFilterPresenter with its interactor, and each later call on the same component
 * returns that same instance.
 */
package com.calbelor.ui.screen.filters.properties;

import com.calbelor.ui.screen.filters.FiltersComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerPropertyTypesFilterComponent implements PropertyTypesFilterComponent {
  public final FiltersComponent filtersComponent;

  public Provider<PropertyTypesFilterPresenter> propertyTypesFilterPresenterProvider;

  private DaggerPropertyTypesFilterComponent(FiltersComponent filtersComponentParam) {
    this.filtersComponent = filtersComponentParam;
    // Each dependency is read from filtersComponent when the presenter is first built, not when
    // this component is constructed. A null from any of them throws NullPointerException with the
    // quoted message.
    this.propertyTypesFilterPresenterProvider = DoubleCheck.provider(new Provider<PropertyTypesFilterPresenter>() {
      @Override
      public PropertyTypesFilterPresenter get() {
        return new PropertyTypesFilterPresenter(
            new PropertyTypesFilterInteractor(
                Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(filtersComponent.searchRepository(), "Cannot return null from a non-@Nullable component method")),
            Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
      }
    });
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PropertyTypesFilterPresenter presenter() {
    return propertyTypesFilterPresenterProvider.get();
  }

  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {
    }

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      // A null argument is rejected here at once, not later at build().
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    public PropertyTypesFilterComponent build() {
      Preconditions.checkBuilderRequirement(filtersComponent, FiltersComponent.class);
      return new DaggerPropertyTypesFilterComponent(filtersComponent);
    }
  }
}
