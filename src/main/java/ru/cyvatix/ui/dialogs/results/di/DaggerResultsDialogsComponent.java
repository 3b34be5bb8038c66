/*
 * Builds a small injector that gives an InvalidFiltersDialog the search data repository held by an
 * AppComponent. A caller gets a Builder, passes the AppComponent, calls build, and then calls
 * inject for each dialog. The component keeps no other state, so every injection asks the
 * AppComponent again.
 */
package ru.cyvatix.ui.dialogs.results.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog;
import ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog_MembersInjector;

public final class DaggerResultsDialogsComponent implements ResultsDialogsComponent {
  public final AppComponent appComponent;

  private DaggerResultsDialogsComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(InvalidFiltersDialog fragment) {
    injectInvalidFiltersDialog(fragment);
  }

  public final InvalidFiltersDialog injectInvalidFiltersDialog(InvalidFiltersDialog instance) {
    // The repository is fetched on each call, and a null result throws a NullPointerException with
    // this message before the field is assigned.
    InvalidFiltersDialog_MembersInjector.injectSearchDataRepository(instance, Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ResultsDialogsComponent build() {
      // build fails with IllegalStateException only when appComponent was never called, because a
      // null argument is already rejected by checkNotNull.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResultsDialogsComponent(appComponent);
    }
  }
}
