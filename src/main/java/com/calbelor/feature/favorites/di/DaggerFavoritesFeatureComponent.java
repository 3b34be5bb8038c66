/*
 * Provides the favorites presenter and builds child components for single cities, all drawing on
 * one FavoritesFeatureDependencies object. The presenter receives this component, which is how a
 * city click reaches cityComponentBuilder(). Each city component is an inner class instance, so it
 * reads the outer dependencies field directly. Its router is made when the city component is
 * built, and its presenters are made fresh on each request.
 */
package com.calbelor.feature.favorites.di;

import com.calbelor.feature.favorites.FavoritesPresenter;
import com.calbelor.feature.favorites.city.CityFavoritesComponent;
import com.calbelor.feature.favorites.city.CityFavoritesPresenter;
import com.calbelor.feature.favorites.city.CityFavoritesRouter;
import dagger.internal.Preconditions;

/**
 * The presenter is one instance per component. Every city component built from
 * cityComponentBuilder() gets its own router, shared by its presenter and its fragment.
 */
public final class DaggerFavoritesFeatureComponent implements FavoritesFeatureComponent {
  public final FavoritesFeatureDependencies favoritesFeatureDependencies;

  /**
   * Stays null until the first presenter() call, and is read and written only inside that
   * synchronized method, on this component's monitor.
   */
  private FavoritesPresenter favoritesPresenter;

  private DaggerFavoritesFeatureComponent(FavoritesFeatureDependencies favoritesFeatureDependenciesParam) {
    this.favoritesFeatureDependencies = favoritesFeatureDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public synchronized FavoritesPresenter presenter() {
    // Creation is lazy and synchronized, so two threads calling presenter() together still get one
    // presenter. The dependencies are asked for the repository, router and schedulers only on that
    // first call.
    if (favoritesPresenter == null) {
      favoritesPresenter = new FavoritesPresenter(this,
          Preconditions.checkNotNull(favoritesFeatureDependencies.favoritesRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(favoritesFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(favoritesFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
    }
    return favoritesPresenter;
  }

  @Override
  public CityFavoritesComponent.Builder cityComponentBuilder() {
    return new CityFavoritesComponentBuilder();
  }

  public static final class Builder {
    public FavoritesFeatureDependencies favoritesFeatureDependencies;

    private Builder() {
    }

    public Builder favoritesFeatureDependencies(FavoritesFeatureDependencies favoritesFeatureDependencies) {
      this.favoritesFeatureDependencies = Preconditions.checkNotNull(favoritesFeatureDependencies);
      return this;
    }

    public FavoritesFeatureComponent build() {
      // Throws IllegalStateException naming FavoritesFeatureDependencies when the setter was never
      // called.
      Preconditions.checkBuilderRequirement(favoritesFeatureDependencies, FavoritesFeatureDependencies.class);
      return new DaggerFavoritesFeatureComponent(favoritesFeatureDependencies);
    }
  }

  /**
   * The class is not static, so every builder and the component it builds are tied to this outer
   * component and its dependencies.
   */
  private final class CityFavoritesComponentBuilder implements CityFavoritesComponent.Builder {
    public CityFavoritesComponent.CityModule cityModule;

    @Override
    public CityFavoritesComponent.Builder cityModule(CityFavoritesComponent.CityModule module) {
      this.cityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CityFavoritesComponent build() {
      // A city component cannot be built without a CityModule; this check throws
      // IllegalStateException if cityModule(...) was skipped.
      Preconditions.checkBuilderRequirement(cityModule, CityFavoritesComponent.CityModule.class);
      return new CityFavoritesComponentImpl(cityModule);
    }
  }

  private final class CityFavoritesComponentImpl implements CityFavoritesComponent {
    public final CityFavoritesComponent.CityModule cityModule;

    public final CityFavoritesRouter router;

    private CityFavoritesComponentImpl(CityFavoritesComponent.CityModule cityModuleParam) {
      this.cityModule = cityModuleParam;
      // The router is created eagerly, so the null checks on deviceInfo(), externalNavigator() and
      // appRouter() fail at build() rather than later.
      this.router = new CityFavoritesRouter(
          Preconditions.checkNotNull(favoritesFeatureDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(favoritesFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(favoritesFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public CityFavoritesPresenter presenter() {
      // Each call makes a new presenter and reads every dependency again, with the city taken from
      // the module built around the clicked city. Two calls give two presenters that share this
      // component's one router.
      return new CityFavoritesPresenter(
          Preconditions.checkNotNull(favoritesFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(cityModule.provideCity(), "Cannot return null from a non-@Nullable @Provides method"),
          Preconditions.checkNotNull(favoritesFeatureDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(favoritesFeatureDependencies.favoritesRepository(), "Cannot return null from a non-@Nullable component method"),
          router,
          Preconditions.checkNotNull(favoritesFeatureDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(favoritesFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(favoritesFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(favoritesFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public CityFavoritesRouter router() {
      return router;
    }
  }
}
