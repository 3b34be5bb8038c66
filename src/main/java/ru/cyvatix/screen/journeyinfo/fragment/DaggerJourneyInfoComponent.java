/*
 * Assembles the journey info presenter from a parent AppComponent and a FragmentModule, both
 * required by the Builder. The presenter is made of an interactor, a router and the parent's
 * explore statistics, with new instances on each getJourneyInfoPresenter call. The interactor
 * combines three parent repositories with a variants repository that is wrapped in DoubleCheck.
 * That wrapper makes it a single instance per component, shared by every interactor this component
 * makes. The router gets its activity provider from the fragment module and its AppRouter from the
 * parent.
 */
package ru.cyvatix.screen.journeyinfo.fragment;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.discover.DiscoverMinPricesService;
import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.journeydirectionvariants.JourneyDirectionVariantsRepository;
import ru.cyvatix.repositories.journeydirectionvariants.JourneyDirectionVariantsRepository_Factory;
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionsRepository;
import ru.cyvatix.repositories.journeys.JourneysRepository;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;

public final class DaggerJourneyInfoComponent implements JourneyInfoComponent {
  /**
   * These three are not final because initialize assigns them after the constructor sets the final
   * fields. They stay null until then.
   */
  public Provider<DiscoverService> discoverServiceProvider;

  public Provider<DiscoverMinPricesService> discoverMinPricesServiceProvider;

  public Provider<JourneyDirectionVariantsRepository> journeyDirectionVariantsRepositoryProvider;

  public final AppComponent appComponent;

  public final FragmentModule fragmentModule;

  private DaggerJourneyInfoComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
    // Must run before any getter, since getJourneyInfoInteractor reads
    // journeyDirectionVariantsRepositoryProvider.
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    this.discoverServiceProvider = new DiscoverServiceProvider(appComponentParam);
    this.discoverMinPricesServiceProvider = new DiscoverMinPricesServiceProvider(appComponentParam);
    // DoubleCheck builds the repository on the first get() and returns that same object
    // afterwards. For example, two getJourneyInfoPresenter calls give two interactors but one
    // shared variants repository. The two discover services are therefore fetched from the parent
    // only once, on that first get().
    this.journeyDirectionVariantsRepositoryProvider = DoubleCheck.provider(JourneyDirectionVariantsRepository_Factory.create(discoverServiceProvider, discoverMinPricesServiceProvider));
  }

  /**
   * A new interactor per call; only its variants repository is shared between calls.
   */
  public final JourneyInfoInteractor getJourneyInfoInteractor() {
    return new JourneyInfoInteractor(Preconditions.checkNotNull(appComponent.journeyDirectionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.journeysRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), journeyDirectionVariantsRepositoryProvider.get());
  }

  public final JourneyInfoRouter getJourneyInfoRouter() {
    // The activity provider comes from the fragment module. It is not null-checked here, unlike
    // the AppRouter from the parent.
    return new JourneyInfoRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public JourneyInfoPresenter getJourneyInfoPresenter() {
    // Each call builds a whole new interactor and router along with the presenter.
    return new JourneyInfoPresenter(getJourneyInfoInteractor(), getJourneyInfoRouter(), Preconditions.checkNotNull(appComponent.exploreStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public JourneyInfoComponent build() {
      // fragmentModule is checked first, so when both are missing the IllegalStateException names
      // FragmentModule.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerJourneyInfoComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Defers the call to the parent until get(). It caches nothing itself, and each get() asks the
   * parent again and null-checks the result.
   */
  private static class DiscoverMinPricesServiceProvider implements Provider<DiscoverMinPricesService> {
    public final AppComponent appComponent;

    public DiscoverMinPricesServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DiscoverMinPricesService get() {
      return Preconditions.checkNotNull(appComponent.discoverMinPricesService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferred, uncached lookup as above, for the discover service.
   */
  private static class DiscoverServiceProvider implements Provider<DiscoverService> {
    public final AppComponent appComponent;

    public DiscoverServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DiscoverService get() {
      return Preconditions.checkNotNull(appComponent.discoverService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
