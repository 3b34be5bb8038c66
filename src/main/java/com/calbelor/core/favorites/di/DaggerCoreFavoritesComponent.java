/*
 * Builds the favorites repository graph from a feature-availability value and a dependencies
 * object, both passed in one Factory call. initialize() creates four providers, each forwarding to
 * one accessor on the dependencies: storage, synchronizer, schedulers and search repository. It
 * feeds them to the FavoritesRepositoryImpl factory and wraps that in DoubleCheck under the
 * FavoritesRepository type. The first favoritesRepository() call therefore reads all four
 * dependencies and constructs the repository, and later calls on the same component return that
 * instance. The availability value is kept in a field that is set before initialize() runs.
 */
package com.calbelor.core.favorites.di;

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.favorites.feature.FavoritesFeatureAvailability;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl;
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl_Factory;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreFavoritesComponent implements CoreFavoritesComponent {
  /**
   * Unscoped: each get() on this provider would construct a new repository. In this class it is
   * used only as the input to bindFavoritesRepositoryProvider.
   */
  public Provider<FavoritesRepositoryImpl> favoritesRepositoryImplProvider;

  public Provider<FavoritesStorage> favoritesStorageProvider;

  public Provider<FavoritesSynchronizer> favoritesSynchronizerProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * The single-instance view of the repository, and the only field favoritesRepository() reads.
   */
  public Provider<FavoritesRepository> bindFavoritesRepositoryProvider;

  public final FavoritesFeatureAvailability availability;

  private DaggerCoreFavoritesComponent(
      CoreFavoritesDependencies coreFavoritesDependencies,
      FavoritesFeatureAvailability availability) {
    this.availability = availability;
    initialize(coreFavoritesDependencies, availability);
  }

  /**
   * Unlike a builder, the factory takes both inputs in a single call, so there is no partly
   * configured state to check later.
   */
  public static CoreFavoritesComponent.Factory factory() {
    return new Factory();
  }

  public final void initialize(
      final CoreFavoritesDependencies coreFavoritesDependencies,
      final FavoritesFeatureAvailability availability) {

    this.favoritesStorageProvider =
        new FavoritesStorageProvider(coreFavoritesDependencies);
    this.favoritesSynchronizerProvider =
        new FavoritesSynchronizerProvider(coreFavoritesDependencies);
    this.rxSchedulersProvider =
        new RxSchedulersProvider(coreFavoritesDependencies);
    this.searchRepositoryProvider =
        new SearchRepositoryProvider(coreFavoritesDependencies);
    // The four forwarding providers must already be assigned, because create() captures whatever
    // the fields hold at this point.
    this.favoritesRepositoryImplProvider =
        FavoritesRepositoryImpl_Factory.create(
            favoritesStorageProvider,
            favoritesSynchronizerProvider,
            rxSchedulersProvider,
            searchRepositoryProvider);
    // The raw cast lets a Provider of the implementation stand in for a Provider of the interface,
    // since Java generics are invariant. DoubleCheck then caches the first repository built.
    this.bindFavoritesRepositoryProvider =
        DoubleCheck.provider((Provider) favoritesRepositoryImplProvider);
  }

  @Override
  public FavoritesRepository favoritesRepository() {
    return bindFavoritesRepositoryProvider.get();
  }

  /**
   * The parameter order of create(), availability first, differs from the constructor's,
   * dependencies first, so the arguments are swapped at the constructor call.
   */
  private static final class Factory implements CoreFavoritesComponent.Factory {
    @Override
    public CoreFavoritesComponent create(
        FavoritesFeatureAvailability availability,
        CoreFavoritesDependencies coreFavoritesDependencies) {
      // Both checks throw NullPointerException before anything is constructed, so a null input
      // never reaches initialize().
      Preconditions.checkNotNull(availability);
      Preconditions.checkNotNull(coreFavoritesDependencies);
      return new DaggerCoreFavoritesComponent(coreFavoritesDependencies, availability);
    }
  }

  private static class FavoritesStorageProvider implements Provider<FavoritesStorage> {
    public final CoreFavoritesDependencies coreFavoritesDependencies;

    public FavoritesStorageProvider(CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    @Override
    public FavoritesStorage get() {
      // Each forwarding provider calls its accessor again on every get() and rejects a null
      // result. Because the repository is cached, calls made through favoritesRepository() run
      // these only while the first repository is built.
      return Preconditions.checkNotNull(coreFavoritesDependencies.favoritesStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FavoritesSynchronizerProvider implements Provider<FavoritesSynchronizer> {
    public final CoreFavoritesDependencies coreFavoritesDependencies;

    public FavoritesSynchronizerProvider(CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    @Override
    public FavoritesSynchronizer get() {
      return Preconditions.checkNotNull(coreFavoritesDependencies.favoritesSynchronizer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    public final CoreFavoritesDependencies coreFavoritesDependencies;

    public RxSchedulersProvider(CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(coreFavoritesDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    public final CoreFavoritesDependencies coreFavoritesDependencies;

    public SearchRepositoryProvider(CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(coreFavoritesDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
