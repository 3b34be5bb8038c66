/*
 * Assembles the journey destination selection presenter from a FragmentModule and an AppComponent,
 * and the builder must receive both before build. The presenter takes a router and an interactor.
 * The interactor takes a destination repository, which in turn takes an autocomplete repository,
 * and most other inputs are read from the app component. Nothing is cached: every getter
 * constructs new objects on each call, so two presenter requests give two independent graphs. Each
 * value read from the app component passes through Preconditions.checkNotNull, which throws a
 * NullPointerException carrying the quoted message if the app component returns null.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.dependencies;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.autocomplete.AutocompleteSearchRepository;
import ru.cyvatix.repositories.journeys.JourneyDestinationRepository;
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.interactor.JourneyDestinationSelectionInteractor;
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.presenter.JourneyDestinationSelectionPresenter;
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.router.JourneyDestinationSelectionRouter;

public final class DaggerJourneyDestinationSelectionComponent implements JourneyDestinationSelectionComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  /**
   * Private so that instances come only from Builder.build, which has already checked that both
   * arguments are set.
   */
  private DaggerJourneyDestinationSelectionComponent(
      FragmentModule fragmentModuleParam, 
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final JourneyDestinationSelectionRouter getJourneyDestinationSelectionRouter() {
    // The activity provider comes from the fragment module's static provider method, which is
    // called again here rather than stored.
    return new JourneyDestinationSelectionRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  public final AutocompleteSearchRepository getAutocompleteSearchRepository() {
    return new AutocompleteSearchRepository(Preconditions.checkNotNull(appComponent.placesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUnitSystemFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  public final JourneyDestinationRepository getJourneyDestinationRepository() {
    // Calls getAutocompleteSearchRepository itself, so each destination repository owns a
    // separately built autocomplete repository.
    return new JourneyDestinationRepository(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.journeyCategoriesRepository(), "Cannot return null from a non-@Nullable component method"), getAutocompleteSearchRepository());
  }

  public final JourneyDestinationSelectionInteractor getJourneyDestinationSelectionInteractor() {
    return new JourneyDestinationSelectionInteractor(getJourneyDestinationRepository(), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.continentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public JourneyDestinationSelectionPresenter getTravelDestinationSelectionPresenter() {
    // Rebuilds the whole chain on each call, so the router, interactor, destination repository and
    // autocomplete repository are all new objects.
    return new JourneyDestinationSelectionPresenter(getJourneyDestinationSelectionRouter(), getJourneyDestinationSelectionInteractor());
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Rejects null at once with a NullPointerException instead of waiting for build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called.
     */
    public JourneyDestinationSelectionComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerJourneyDestinationSelectionComponent(fragmentModule, appComponent);
    }
  }
}
