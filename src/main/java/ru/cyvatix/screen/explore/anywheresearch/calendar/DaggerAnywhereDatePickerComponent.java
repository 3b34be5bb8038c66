/*
 * Builds an AnywhereDatePickerPresenter whose only dependency is the AppRouter taken from an
 * AppComponent. The Builder must receive a non-null component before build(). Each getPresenter()
 * call creates a new presenter and throws a NullPointerException if the component returns a null
 * router.
 */
package ru.cyvatix.screen.explore.anywheresearch.calendar;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;

public final class DaggerAnywhereDatePickerComponent implements AnywhereDatePickerComponent {
  public final AppComponent appComponent;

  private DaggerAnywhereDatePickerComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  @Override
  public AnywhereDatePickerPresenter getPresenter() {
    AppRouter router =
        Preconditions.checkNotNull(
            appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    return new AnywhereDatePickerPresenter(router);
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AnywhereDatePickerComponent build() {
      // Throws an IllegalStateException when appComponent(...) was skipped.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAnywhereDatePickerComponent(appComponent);
    }
  }
}
