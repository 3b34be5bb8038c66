/*
 * Builds a JourneyCategorySelectionPresenter from an AppComponent and a FragmentModule set on the
 * Builder. The presenter gets a new interactor backed by the journey categories repository, a
 * router built on the module's activity provider, and the event bus. Nothing is cached between
 * calls, and AppComponent values are null-checked with checkNotNull.
 */
package ru.cyvatix.screen.discovery.journeycreation.category_selection;

import dagger.internal.Preconditions;

import ru.cyvatix.BusProvider;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.journeys.JourneyCategoriesRepository;

public final class DaggerJourneyCategorySelectionComponent implements JourneyCategorySelectionComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerJourneyCategorySelectionComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final JourneyCategorySelectionInteractor getJourneyCategorySelectionInteractor() {
    JourneyCategoriesRepository journeyCategoriesRepository = Preconditions.checkNotNull(appComponent.journeyCategoriesRepository(), "Cannot return null from a non-@Nullable component method");
    return new JourneyCategorySelectionInteractor(journeyCategoriesRepository);
  }

  public final JourneyCategorySelectionRouter getJourneyCategorySelectionRouter() {
    // The activity provider from the module is passed straight to the router without a null check.
    return new JourneyCategorySelectionRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  @Override
  public JourneyCategorySelectionPresenter getJourneyCategorySelectionPresenter() {
    // The interactor and router are created before the event bus is fetched, so a null bus fails
    // after both objects were already built.
    JourneyCategorySelectionInteractor interactor = getJourneyCategorySelectionInteractor();
    JourneyCategorySelectionRouter router = getJourneyCategorySelectionRouter();
    BusProvider eventBus = Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
    return new JourneyCategorySelectionPresenter(interactor, router, eventBus);
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately, and calling it again replaces the module.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails if either the module or AppComponent was never set, before any component is created.
     */
    public JourneyCategorySelectionComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerJourneyCategorySelectionComponent(fragmentModule, appComponent);
    }
  }
}
