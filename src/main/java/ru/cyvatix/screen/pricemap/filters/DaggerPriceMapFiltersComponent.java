/*
 * Dagger component that builds the price map filters presenter from an AppComponent and a
 * PriceMapInteractorModule. The Builder collects both, build() rejects a missing one, and every
 * getPriceMapFiltersPresenter call makes a new presenter. The router comes from the app component
 * and the interactor from the module. FragmentModule is accepted for call compatibility but never
 * stored.
 */
package ru.cyvatix.screen.pricemap.filters;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.screen.pricemap.map.PriceMapInteractor;

public final class DaggerPriceMapFiltersComponent implements PriceMapFiltersComponent {
  public final AppComponent appComponent;

  public final PriceMapInteractorModule priceMapInteractorModule;

  private DaggerPriceMapFiltersComponent(PriceMapInteractorModule priceMapInteractorModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.priceMapInteractorModule = priceMapInteractorModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PriceMapFiltersPresenter getPriceMapFiltersPresenter() {
    // A null router from the app component fails here with NullPointerException instead of
    // reaching the presenter.
    AppRouter router = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    // The module's provider method runs on every presenter request, and this component caches
    // nothing.
    PriceMapInteractor interactor = PriceMapInteractorModule_ProvidePriceMapInteractorFactory.providePriceMapInteractor(priceMapInteractorModule);
    return new PriceMapFiltersPresenter(router, interactor);
  }

  public static final class Builder {
    public PriceMapInteractorModule priceMapInteractorModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * @deprecated {@code FragmentModule} is not used by this component; the call has no effect.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument still throws NullPointerException, even though the module is then
      // discarded.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder priceMapInteractorModule(PriceMapInteractorModule priceMapInteractorModule) {
      this.priceMapInteractorModule = Preconditions.checkNotNull(priceMapInteractorModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PriceMapFiltersComponent build() {
      // build() throws IllegalStateException if either required dependency was never set.
      Preconditions.checkBuilderRequirement(priceMapInteractorModule, PriceMapInteractorModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPriceMapFiltersComponent(priceMapInteractorModule, appComponent);
    }
  }
}
