/*
 * Assembles the sorting picker's presenter from services exposed by an AppComponent, which the
 * Builder must receive before build(). getPresenter builds a presenter over a new interactor, and
 * that interactor gets its own new ResultsStatistics, so nothing is cached and each call yields a
 * fresh set of objects. Every dependency pulled from AppComponent is checked for null when it is
 * fetched, so a provider returning null fails with NullPointerException on first use, not at build
 * time.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.results.stats.ResultsStatistics;

public final class DaggerSortingPickerComponent implements SortingPickerComponent {
  public final AppComponent appComponent;

  private DaggerSortingPickerComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once for every interactor created, and the four AppComponent values are fetched anew on
   * each call, so each statistics object sees whatever AppComponent returns at that moment.
   */
  public final ResultsStatistics getResultsStatistics() {
    return new ResultsStatistics(Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SortingPickerInteractor getSortingPickerInteractor() {
    return new SortingPickerInteractor(Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), getResultsStatistics(), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SortingPickerPresenter getSortingPickerPresenter() {
    return new SortingPickerPresenter(getSortingPickerInteractor(), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SortingPickerFragment f) {
  }

  @Override
  public SortingPickerContract.Presenter getPresenter() {
    return getSortingPickerPresenter();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SortingPickerComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called; that setter already
      // refuses null, so this only catches the missing call.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSortingPickerComponent(appComponent);
    }
  }
}
