/*
 * Wires the account-sync graph from an externally supplied CoreAccountDataSyncDependencies. The
 * Builder insists that the dependencies are set, and the private constructor runs initialize once.
 * initialize then builds the providers in dependency order. The account API, preferences,
 * schedulers, favorites storage and CalbelorApi are fetched from the dependencies again on every
 * get and rejected if null. Both synchronizers and the auth processor are wrapped in DoubleCheck,
 * so each is built at most once per component. Because the processor factory receives the same
 * cached synchronizer providers, the AuthProcessor shares the exact instances returned by
 * accountDataSynchronizer() and favoritesSynchronizer().
 */
package com.calbelor.core.account.sync.di;

import com.calbelor.api.AccountApi;
import com.calbelor.api.CalbelorApi;
import com.calbelor.core.account.sync.CalbelorAuthProcessor;
import com.calbelor.core.account.sync.CalbelorAuthProcessor_Factory;
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.account.sync.synchronizer.AccountDataSynchronizerImpl;
import com.calbelor.core.account.sync.synchronizer.AccountDataSynchronizerImpl_Factory;
import com.calbelor.core.account.sync.synchronizer.FavoritesSynchronizerImpl;
import com.calbelor.core.account.sync.synchronizer.FavoritesSynchronizerImpl_Factory;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerCoreAccountDataSyncComponent implements CoreAccountDataSyncComponent {
  /**
   * Every provider field is assigned only inside initialize; they are public and non-final, so
   * they stay null until the constructor has finished.
   */
  public Provider<AccountApi> accountApiProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<AccountDataSynchronizerImpl> accountDataSynchronizerImplProvider;

  public Provider<FavoritesStorage> favoritesStorageProvider;

  public Provider<CalbelorApi> calbelorApiProvider;

  public Provider<FavoritesSynchronizerImpl> favoritesSynchronizerImplProvider;

  public Provider<CalbelorAuthProcessor> calbelorAuthProcessorProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected missing
   * dependencies.
   */
  private DaggerCoreAccountDataSyncComponent(CoreAccountDataSyncDependencies dependencies) {
    initialize(dependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The warning suppression covers the raw Provider casts used below, where the Impl providers are
   * passed to a factory expecting the interface types.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final CoreAccountDataSyncDependencies dependencies) {

    // Calls dependencies.accountApi() on every get and caches nothing; a null result throws
    // NullPointerException when first used, not when the component is built.
    this.accountApiProvider = new Provider<AccountApi>() {
      private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies = dependencies;

      @Override
      public AccountApi get() {
        AccountApi provided = coreAccountDataSyncDependencies.accountApi();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Same uncached, null-rejecting wrapper pattern as the account API provider above.
    this.profilePreferencesProvider = new Provider<ProfilePreferences>() {
      private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies = dependencies;

      @Override
      public ProfilePreferences get() {
        ProfilePreferences provided = coreAccountDataSyncDependencies.profilePreferences();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.rxSchedulersProvider = new Provider<RxSchedulers>() {
      private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies = dependencies;

      @Override
      public RxSchedulers get() {
        RxSchedulers provided = coreAccountDataSyncDependencies.rxSchedulers();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Must come after the three wrappers it reads, because create receives the fields' current
    // values and an earlier placement would pass null providers; DoubleCheck yields one
    // AccountDataSynchronizerImpl per component.
    this.accountDataSynchronizerImplProvider =
        DoubleCheck.provider(
            AccountDataSynchronizerImpl_Factory.create(
                accountApiProvider, profilePreferencesProvider, rxSchedulersProvider));

    // Only the favorites synchronizer consumes this wrapper and the CalbelorApi wrapper that
    // follows.
    this.favoritesStorageProvider = new Provider<FavoritesStorage>() {
      private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies = dependencies;

      @Override
      public FavoritesStorage get() {
        FavoritesStorage provided = coreAccountDataSyncDependencies.favoritesStorage();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.calbelorApiProvider = new Provider<CalbelorApi>() {
      private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies = dependencies;

      @Override
      public CalbelorApi get() {
        CalbelorApi provided = coreAccountDataSyncDependencies.calbelorApi();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Built after favoritesStorageProvider and calbelorApiProvider for the same ordering reason;
    // it is cached per component by DoubleCheck.
    this.favoritesSynchronizerImplProvider =
        DoubleCheck.provider(
            FavoritesSynchronizerImpl_Factory.create(
                accountApiProvider,
                favoritesStorageProvider,
                calbelorApiProvider,
                profilePreferencesProvider,
                rxSchedulersProvider));

    // Java generics are invariant, so the raw casts let Provider of an Impl stand where Provider
    // of its interface is expected; the accessors below returning Impl values as interfaces show
    // that each Impl implements its interface.
    this.calbelorAuthProcessorProvider =
        DoubleCheck.provider(
            CalbelorAuthProcessor_Factory.create(
                accountApiProvider,
                (Provider) accountDataSynchronizerImplProvider,
                (Provider) favoritesSynchronizerImplProvider,
                profilePreferencesProvider,
                rxSchedulersProvider));
  }

  @Override
  public AuthProcessor authProcessor() {
    // The first call builds the processor, and through it both synchronizers if they are not
    // already built; later calls return the same processor.
    return calbelorAuthProcessorProvider.get();
  }

  @Override
  public AccountDataSynchronizer accountDataSynchronizer() {
    return accountDataSynchronizerImplProvider.get();
  }

  @Override
  public FavoritesSynchronizer favoritesSynchronizer() {
    return favoritesSynchronizerImplProvider.get();
  }

  /**
   * coreAccountDataSyncDependencies must be called before build(); it rejects null at once, and
   * build() throws IllegalStateException if it was never called.
   */
  public static final class Builder {
    public CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    private Builder() {}

    public CoreAccountDataSyncComponent build() {
      if (coreAccountDataSyncDependencies == null) {
        throw new IllegalStateException(
            CoreAccountDataSyncDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoreAccountDataSyncComponent(coreAccountDataSyncDependencies);
    }

    public Builder coreAccountDataSyncDependencies(
        CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      if (coreAccountDataSyncDependencies == null) {
        throw new NullPointerException();
      }
      this.coreAccountDataSyncDependencies = coreAccountDataSyncDependencies;
      return this;
    }
  }
}
