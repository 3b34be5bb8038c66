/*
 * Builds the history screen's presenter from two sources: app-wide services fetched from an
 * AppComponent, and a main-activity provider taken from a ViewModule. The Builder must hold both
 * before build(). getHistoryPresenter composes a new interactor, router and statistics object on
 * each call, and the interactor in turn receives a new HistoryViewModelFactory, so repeated calls
 * share no objects created here. Every AppComponent value is null-checked when fetched, so a null
 * surfaces as NullPointerException while the presenter is being created rather than at build time.
 */
package ru.cyvatix.screen.history.dependencies;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.history.factory.HistoryViewModelFactory;
import ru.cyvatix.screen.history.interactor.HistoryInteractor;
import ru.cyvatix.screen.history.presenter.HistoryPresenter;
import ru.cyvatix.screen.history.router.HistoryRouter;
import ru.cyvatix.screen.history.statistics.HistoryStatistics;

public final class DaggerHistoryViewComponent implements HistoryViewComponent {
  public final AppComponent appComponent;

  public final ViewModule viewModule;

  private DaggerHistoryViewComponent(ViewModule viewModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final HistoryViewModelFactory getHistoryViewModelFactory() {
    return new HistoryViewModelFactory(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The seven arguments are positional and must match the HistoryInteractor constructor order; the
   * last one is a fresh view model factory rather than an AppComponent value.
   */
  public final HistoryInteractor getHistoryInteractor() {
    return new HistoryInteractor(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchHistoryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), getHistoryViewModelFactory());
  }

  /**
   * The activity provider comes from the ViewModule given to the builder, not from AppComponent,
   * which is why this component needs both.
   */
  public final HistoryRouter getHistoryRouter() {
    return new HistoryRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  public final HistoryStatistics getHistoryStatistics() {
    return new HistoryStatistics(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public HistoryPresenter getHistoryPresenter() {
    return new HistoryPresenter(getHistoryInteractor(), getHistoryRouter(), getHistoryStatistics(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public ViewModule viewModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both are required, and the checks run in order, so if neither was set the
     * IllegalStateException names ViewModule.
     */
    public HistoryViewComponent build() {
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHistoryViewComponent(viewModule, appComponent);
    }
  }
}
