/*
 * Dagger component that wires the price map screen presenter. Nothing is cached. Each
 * getPriceMapPresenter call builds a new interactor, router, statistics object and error composer,
 * and the interactor in turn gets a new directions converter and nearest-places repository from
 * the helper getters. App-wide dependencies come from AppComponent, with each getter result
 * null-checked. The main activity provider comes from FragmentModule, so the Builder needs both
 * before build().
 */
package ru.cyvatix.screen.pricemap.map;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.repositories.pricemap.NearestPlacesRepository;
import ru.cyvatix.screen.pricemap.PriceMapDirectionsConverter;
import ru.cyvatix.screen.pricemap.PriceMapStatistics;

public final class DaggerPriceMapComponent implements PriceMapComponent {
  public final AppComponent appComponent;

  public final FragmentModule fragmentModule;

  private DaggerPriceMapComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final PriceMapDirectionsConverter getPriceMapDirectionsConverter() {
    // A new converter per call; it receives app preferences and the places repository exactly as
    // AppComponent returns them.
    return new PriceMapDirectionsConverter(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public final NearestPlacesRepository getNearestPlacesRepository() {
    // Each interactor gets its own NearestPlacesRepository wrapping the app's places service.
    return new NearestPlacesRepository(Preconditions.checkNotNull(appComponent.placesService(), "Cannot return null from a non-@Nullable component method"));
  }

  public final PriceMapInteractor getPriceMapInteractor() {
    // Arguments must follow the PriceMapInteractor constructor order. placesRepository is fetched
    // here and also inside the converter, so whether both are one object depends on what
    // AppComponent returns.
    return new PriceMapInteractor(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getPriceMapDirectionsConverter(), getNearestPlacesRepository(), Preconditions.checkNotNull(appComponent.priceMapPlacesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.bestPricesManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPriceMapCache(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.exploreStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public final PriceMapRouter getPriceMapRouter() {
    // The activity provider comes from the fragment module through its static factory method,
    // which is why build() requires a FragmentModule.
    return new PriceMapRouter(Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  public final NetworkErrorStringComposer getNetworkErrorStringComposer() {
    return new NetworkErrorStringComposer(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PriceMapPresenter getPriceMapPresenter() {
    // PriceMapStatistics is created with new because it has no dependencies. exploreStatistics is
    // fetched again here, separately from the interactor's copy.
    return new PriceMapPresenter(getPriceMapInteractor(), getPriceMapRouter(), new PriceMapStatistics(), Preconditions.checkNotNull(appComponent.exploreStatistics(), "Cannot return null from a non-@Nullable component method"), getNetworkErrorStringComposer());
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

    public PriceMapComponent build() {
      // Throws IllegalStateException when either required dependency is unset.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPriceMapComponent(fragmentModule, appComponent);
    }
  }
}
