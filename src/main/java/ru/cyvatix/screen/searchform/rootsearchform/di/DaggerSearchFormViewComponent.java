/*
 * Dagger component that builds the search form presenters by wiring in dependencies from a
 * ViewModule and a parent AppComponent. Every getter shown creates fresh objects, so each
 * presenter call builds its own interactors, validators and router. Values from the AppComponent
 * are checked for null, and a null makes the call fail with the given message. Create the
 * component through builder(), setting both dependencies before build().
 */
package ru.cyvatix.screen.searchform.rootsearchform.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor;
import ru.cyvatix.screen.searchform.openjaw.presenter.OpenJawSearchFormPresenter;
import ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator;
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.presenter.SearchFormViewPresenter;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;
import ru.cyvatix.screen.searchform.simple.interactor.MinPricesInteractor;
import ru.cyvatix.screen.searchform.simple.interactor.SimpleSearchFormInteractor;
import ru.cyvatix.screen.searchform.simple.presenter.SimpleSearchFormPresenter;
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator;

public final class DaggerSearchFormViewComponent implements SearchFormViewComponent {
  public final ViewModule viewModule;

  public final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already checked both fields.
   */
  private DaggerSearchFormViewComponent(ViewModule viewModuleParam, AppComponent appComponentParam) {
    this.viewModule = viewModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new instance on each call, so the root, open-jaw and simple presenters never share one.
   */
  public final CommonSearchViewInteractor getCommonSearchViewInteractor() {
    return new CommonSearchViewInteractor(Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Gets the Application for error strings and whatever SearchFormValidatorState the AppComponent
   * returns.
   */
  public final OpenJawSearchParamsValidator getOpenJawSearchParamsValidator() {
    return new OpenJawSearchParamsValidator(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchFormValidatorState(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds its own validator through getOpenJawSearchParamsValidator rather than reusing an
   * earlier one.
   */
  public final OpenJawSearchFormInteractor getOpenJawSearchFormInteractor() {
    return new OpenJawSearchFormInteractor(Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), getOpenJawSearchParamsValidator(), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SimpleSearchParamsValidator getSimpleSearchParamsValidator() {
    return new SimpleSearchParamsValidator(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchFormValidatorState(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The argument order here must match the SimpleSearchFormInteractor constructor: storage, search
   * manager, device data, validator, preferences.
   */
  public final SimpleSearchFormInteractor getSimpleSearchFormInteractor() {
    return new SimpleSearchFormInteractor(Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getSimpleSearchParamsValidator(), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  public final MinPricesInteractor getMinPricesInteractor() {
    return new MinPricesInteractor(Preconditions.checkNotNull(appComponent.minPricesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The main activity provider comes from the ViewModule through the generated factory, so this
   * router depends on the view-level module.
   */
  public final SearchFormRouter getSearchFormRouter() {
    return new SearchFormRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SearchFormViewPresenter getSearchFormViewPresenter() {
    // Each call builds a whole new graph: router, interactor and the schedulers from the
    // AppComponent.
    return new SearchFormViewPresenter(getSearchFormRouter(), getCommonSearchViewInteractor(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public OpenJawSearchFormPresenter getOpenJawSearchFormPresenter() {
    // This presenter gets its own router and common interactor, separate from those of the root
    // presenter.
    return new OpenJawSearchFormPresenter(getOpenJawSearchFormInteractor(), getCommonSearchViewInteractor(), getSearchFormRouter());
  }

  @Override
  public SimpleSearchFormPresenter getSimpleSearchFormPresenter() {
    return new SimpleSearchFormPresenter(getSearchFormRouter(), getSimpleSearchFormInteractor(), getCommonSearchViewInteractor(), getMinPricesInteractor(), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Setters reject null at once. build() rejects a dependency that was never set; Dagger's
   * checkBuilderRequirement throws IllegalStateException for it.
   */
  public static final class Builder {
    public ViewModule viewModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder viewModule(ViewModule viewModule) {
      // Preconditions.checkNotNull throws NullPointerException when given null.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both requirements are checked before the constructor, so the component never holds a null
     * module.
     */
    public SearchFormViewComponent build() {
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchFormViewComponent(viewModule, appComponent);
    }
  }
}
