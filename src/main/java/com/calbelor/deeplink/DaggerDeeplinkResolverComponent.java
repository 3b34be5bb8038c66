/*
 * Wires the deeplink resolver graph for Dagger from one DeeplinkResolverDependencies object, which
 * supplies every outside service. The Builder demands that object, and the private constructor
 * runs initialize(). initialize() builds one provider per type: thin adapters that query the
 * dependencies on each call, and DoubleCheck-wrapped factories for the interactor, router,
 * presenter and view delegate, so each of those four is built at most once per component. The
 * presenter takes the same interactor and router providers, and the view delegate the same
 * presenter provider, so the objects returned by the two public accessors share one interactor.
 */
package com.calbelor.deeplink;

import com.calbelor.api.DeeplinkDecoder;
import com.calbelor.api.CalbelorApi;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeeplinkResolverComponent implements DeeplinkResolverComponent {
  /**
   * These fields are assigned only in initialize() and stay null until the constructor has run it.
   */
  public Provider<CalbelorApi> calbelorApiProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeeplinkDecoder> deeplinkDecoderProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchPreferences> searchPreferencesProvider;

  public Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider;

  public Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider;

  public Provider<DeeplinkResolverViewDelegate> deeplinkResolverViewDelegateProvider;

  /**
   * Reachable only through Builder.build(), which has already rejected a missing dependencies
   * object.
   */
  private DaggerDeeplinkResolverComponent(DeeplinkResolverDependencies deeplinkResolverDependencies) {

    initialize(deeplinkResolverDependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create() call captures the current value of the fields it
   * receives, so every adapter must be set before the factory that uses it. Moving the
   * appRouterProvider assignment below the router's create() would hand that factory null, and it
   * would fail on its first get().
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final DeeplinkResolverDependencies deeplinkResolverDependencies) {
    // These five adapters hold only the dependencies reference and query it on every get();
    // nothing is fetched while initialize() runs.
    this.calbelorApiProvider = new CalbelorApiProvider(deeplinkResolverDependencies);
    this.buildInfoProvider = new BuildInfoProvider(deeplinkResolverDependencies);
    this.deeplinkDecoderProvider = new DeeplinkDecoderProvider(deeplinkResolverDependencies);
    this.rxSchedulersProvider = new RxSchedulersProvider(deeplinkResolverDependencies);
    this.searchPreferencesProvider = new SearchPreferencesProvider(deeplinkResolverDependencies);
    // DoubleCheck.provider memoizes the first result, so the interactor is built once, on first
    // request, and reused by both deeplinkResolverInteractor() and the presenter.
    this.deeplinkResolverInteractorProvider =
        DoubleCheck.provider(
            DeeplinkResolverInteractor_Factory.create(
                calbelorApiProvider,
                buildInfoProvider,
                deeplinkDecoderProvider,
                rxSchedulersProvider,
                searchPreferencesProvider));
    // The adapters needed only by the router are created here, just before its factory;
    // buildInfoProvider and searchPreferencesProvider are reused from above rather than created
    // twice.
    this.appRouterProvider = new AppRouterProvider(deeplinkResolverDependencies);
    this.destinationHistoryStorageProvider =
        new DestinationHistoryStorageProvider(deeplinkResolverDependencies);
    this.profilePreferencesProvider =
        new ProfilePreferencesProvider(deeplinkResolverDependencies);
    this.searchRepositoryProvider = new SearchRepositoryProvider(deeplinkResolverDependencies);
    this.deeplinkResolverRouterProvider =
        DoubleCheck.provider(
            DeeplinkResolverRouter_Factory.create(
                appRouterProvider,
                buildInfoProvider,
                destinationHistoryStorageProvider,
                profilePreferencesProvider,
                searchPreferencesProvider,
                searchRepositoryProvider));
    // Because it receives the memoized interactor and router providers, the presenter shares those
    // instances; rxSchedulersProvider is the plain adapter, so it asks the dependencies again.
    this.deeplinkResolverPresenterProvider =
        DoubleCheck.provider(
            DeeplinkResolverPresenter_Factory.create(
                deeplinkResolverInteractorProvider, deeplinkResolverRouterProvider, rxSchedulersProvider));
    // The view delegate sits at the top of the chain: its first get() builds the presenter, which
    // in turn builds the interactor and router if they do not yet exist.
    this.deeplinkResolverViewDelegateProvider =
        DoubleCheck.provider(
            DeeplinkResolverViewDelegate_Factory.create(deeplinkResolverPresenterProvider));
  }

  /**
   * Returns the same interactor on every call for this component, the one the presenter also
   * holds.
   */
  @Override
  public DeeplinkResolverInteractor deeplinkResolverInteractor() {
    return deeplinkResolverInteractorProvider.get();
  }

  /**
   * The first call triggers construction of the whole chain; later calls return the cached
   * delegate.
   */
  @Override
  public DeeplinkResolverViewDelegate deeplinkResolverViewDelegate() {
    return deeplinkResolverViewDelegateProvider.get();
  }

  /**
   * Collects the single required dependencies object before the component can be created.
   */
  public static final class Builder {
    public DeeplinkResolverDependencies deeplinkResolverDependencies;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null argument fails
     * here rather than at build() time; a second call replaces the earlier value.
     */
    public Builder deeplinkResolverDependencies(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = Preconditions.checkNotNull(deeplinkResolverDependencies);
      return this;
    }

    /**
     * If the setter was never called, the field is still null and build() throws
     * IllegalStateException naming the missing type.
     */
    public DeeplinkResolverComponent build() {
      if (deeplinkResolverDependencies == null) {
        throw new IllegalStateException(DeeplinkResolverDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeeplinkResolverComponent(deeplinkResolverDependencies);
    }
  }

  /**
   * Each adapter below follows the same pattern: it forwards get() to one method of the
   * dependencies and turns a null result into a NullPointerException at the point of use, rather
   * than letting null flow into a constructor.
   */
  private static class AppRouterProvider implements Provider<AppRouter> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public AppRouterProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public AppRouter get() {
      // Called anew on every get(); this adapter keeps no copy of the router.
      AppRouter provided = deeplinkResolverDependencies.appRouter();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Shared by the interactor and router factories, so a null build info surfaces in whichever of
   * them is built first.
   */
  private static class BuildInfoProvider implements Provider<BuildInfo> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public BuildInfoProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public BuildInfo get() {
      BuildInfo provided = deeplinkResolverDependencies.buildInfo();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class DeeplinkDecoderProvider implements Provider<DeeplinkDecoder> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public DeeplinkDecoderProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public DeeplinkDecoder get() {
      DeeplinkDecoder provided = deeplinkResolverDependencies.deeplinkDecoder();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class DestinationHistoryStorageProvider implements Provider<DestinationHistoryStorage> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public DestinationHistoryStorageProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public DestinationHistoryStorage get() {
      DestinationHistoryStorage provided =
          deeplinkResolverDependencies.destinationHistoryStorage();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds the interactor factory's apiProvider field.
   */
  private static class CalbelorApiProvider implements Provider<CalbelorApi> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public CalbelorApiProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public CalbelorApi get() {
      CalbelorApi provided = deeplinkResolverDependencies.calbelorApi();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class ProfilePreferencesProvider implements Provider<ProfilePreferences> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public ProfilePreferencesProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public ProfilePreferences get() {
      ProfilePreferences provided = deeplinkResolverDependencies.profilePreferences();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Used twice, by the interactor and the presenter, each receiving whatever the dependencies
   * return at its own construction time.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public RxSchedulersProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = deeplinkResolverDependencies.rxSchedulers();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Also shared by the interactor and router factories.
   */
  private static class SearchPreferencesProvider implements Provider<SearchPreferences> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public SearchPreferencesProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public SearchPreferences get() {
      SearchPreferences provided = deeplinkResolverDependencies.searchPreferences();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Needed only by the router factory.
   */
  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public SearchRepositoryProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public SearchRepository get() {
      SearchRepository provided = deeplinkResolverDependencies.searchRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
