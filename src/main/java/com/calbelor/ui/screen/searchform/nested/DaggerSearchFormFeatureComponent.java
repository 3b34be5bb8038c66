/*
 * Wires the search form feature from a single SearchFormFeatureDependencies object, which is the
 * only outside input and must be supplied through Builder. The constructor runs initialize, which
 * turns each needed accessor of that object into a Provider and stacks cached providers for
 * SearchFormDataInteractor, SearchFormRouter and SearchFormPresenter on top of them. The dates,
 * destination and guests picker components are inner classes that read the same cached interactor
 * and router from the enclosing instance. As a result, the form presenter and every picker
 * presenter made by one component share a single interactor and a single router. Picker presenters
 * themselves are built anew on each presenter() call.
 */
package com.calbelor.ui.screen.searchform.nested;

import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.api.CalbelorApi;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent_DatesPickerModule_ProvideTypeFactory;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerPresenter;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerType;
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerComponent;
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerPresenter;
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerComponent;
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerPresenter;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor_Factory;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchFormFeatureComponent implements SearchFormFeatureComponent {
  /**
   * The Provider fields are set only inside initialize and stay null until the constructor has run
   * it; the inner picker classes read the interactor and router fields directly.
   */
  public Provider<BuildInfo> buildInfoProvider;

  public Provider<SearchPreferences> searchPreferencesProvider;

  public Provider<ProfilePreferences> profilePrefrencesProvider;

  public Provider<SearchParams> initialSearchParamsProvider;

  public Provider<SearchFormDataInteractor> searchFormDataInteractorProvider;

  public Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  public Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  public Provider<MrButler> mrButlerProvider;

  /**
   * Lets the router factory receive this component itself, so the router can reach the component's
   * methods.
   */
  public Provider<SearchFormFeatureComponent> searchFormFeatureComponentProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider;

  public Provider<SearchFormRouter> searchFormRouterProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<SearchFormPresenter> searchFormPresenterProvider;

  /**
   * Kept because the picker components read several accessors straight from it, namely
   * appAnalyticsInteractor, calbelorApi, nearestLocationsProvider, rxSchedulers and appAnalytics,
   * none of which has a Provider field here.
   */
  public final SearchFormFeatureDependencies searchFormFeatureDependencies;

  private DaggerSearchFormFeatureComponent(SearchFormFeatureDependencies searchFormFeatureDependenciesParam) {
    this.searchFormFeatureDependencies = searchFormFeatureDependenciesParam;
    // Runs before the constructor returns, so every Provider field is assigned before any
    // component method or picker can read it.
    this.initialize(searchFormFeatureDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory create call receives the current value of the fields passed to it,
   * so every input provider must be assigned on an earlier line, or the factory would hold null
   * and fail on its first get.
   */
  public final void initialize(
      final SearchFormFeatureDependencies searchFormFeatureDependenciesParam) {
    this.buildInfoProvider = new BuildInfoDependency(searchFormFeatureDependenciesParam);
    this.searchPreferencesProvider = new SearchPreferencesDependency(searchFormFeatureDependenciesParam);
    this.profilePrefrencesProvider = new ProfilePreferencesDependency(searchFormFeatureDependenciesParam);
    this.initialSearchParamsProvider = new InitialSearchParamsDependency(searchFormFeatureDependenciesParam);
    // DoubleCheck memoizes, so the first get builds one interactor from search preferences,
    // profile preferences and initial search params, and every later get returns that same
    // instance.
    this.searchFormDataInteractorProvider = DoubleCheck.provider(SearchFormDataInteractor_Factory.create(searchPreferencesProvider, profilePrefrencesProvider, initialSearchParamsProvider));
    this.destinationHistoryStorageProvider = new DestinationHistoryStorageDependency(searchFormFeatureDependenciesParam);
    this.lastKnownLocationProvider = new LastKnownLocationDependency(searchFormFeatureDependenciesParam);
    this.mrButlerProvider = new MrButlerDependency(searchFormFeatureDependenciesParam);
    // Wraps this already-constructed component as a Provider; it must come before the router line
    // that consumes it.
    this.searchFormFeatureComponentProvider = InstanceFactory.create(this);
    this.appRouterProvider = new AppRouterDependency(searchFormFeatureDependenciesParam);
    this.stringProvider = new StringProviderDependency(searchFormFeatureDependenciesParam);
    this.externalNavigatorProvider = new ExternalNavigatorDependency(searchFormFeatureDependenciesParam);
    // A cached router that needs the component, app router, string provider, external navigator
    // and the shared interactor, so it must follow all five assignments above.
    this.searchFormRouterProvider = DoubleCheck.provider(SearchFormRouter_Factory.create(searchFormFeatureComponentProvider, appRouterProvider, stringProvider, externalNavigatorProvider, searchFormDataInteractorProvider));
    this.searchRepositoryProvider = new SearchRepositoryDependency(searchFormFeatureDependenciesParam);
    // Must come last because it takes the router provider; the cached presenter reads each of its
    // nine providers once, on first get only.
    this.searchFormPresenterProvider = DoubleCheck.provider(SearchFormPresenter_Factory.create(buildInfoProvider, searchFormDataInteractorProvider, destinationHistoryStorageProvider, lastKnownLocationProvider, mrButlerProvider, profilePrefrencesProvider, searchFormRouterProvider, searchPreferencesProvider, searchRepositoryProvider));
  }

  @Override
  public SearchFormPresenter presenter() {
    // The first call constructs the presenter and, through it, the shared interactor and router if
    // no picker has created them yet; later calls return the same presenter.
    return searchFormPresenterProvider.get();
  }

  @Override
  public DatesPickerComponent.Builder datesPickerComponentBuilder() {
    // A fresh builder each call; the caller must pass a DatesPickerModule to typeModule before
    // build, or build throws.
    return new DatesPickerComponentBuilder();
  }

  @Override
  public DestinationPickerComponent destinationPickerComponent() {
    // Holds no state, so a new instance per call is cheap; all sharing happens through the
    // enclosing component's cached providers.
    return new DestinationPickerComponentImpl();
  }

  @Override
  public GuestsPickerComponent guestsPickerComponent() {
    return new GuestsPickerComponentImpl();
  }

  /**
   * The only way to create the component, since its constructor is private.
   */
  public static final class Builder {
    public SearchFormFeatureDependencies searchFormFeatureDependencies;

    private Builder() {
    }

    public Builder searchFormFeatureDependencies(
        SearchFormFeatureDependencies searchFormFeatureDependencies) {
      // Rejects null at once with NullPointerException; a second call replaces the earlier value.
      this.searchFormFeatureDependencies = Preconditions.checkNotNull(searchFormFeatureDependencies);
      return this;
    }

    public SearchFormFeatureComponent build() {
      // Guards against build being called before searchFormFeatureDependencies, which fails with
      // IllegalStateException naming the missing type.
      if (searchFormFeatureDependencies == null) {
        throw new IllegalStateException(SearchFormFeatureDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchFormFeatureComponent(searchFormFeatureDependencies);
    }
  }

  /**
   * Non-static so the dates picker component it builds can use the enclosing instance's interactor
   * and router.
   */
  private final class DatesPickerComponentBuilder implements DatesPickerComponent.Builder {
    public DatesPickerComponent.DatesPickerModule datesPickerModule;

    @Override
    public DatesPickerComponent.Builder typeModule(DatesPickerComponent.DatesPickerModule module) {
      this.datesPickerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public DatesPickerComponent build() {
      if (datesPickerModule == null) {
        throw new IllegalStateException(DatesPickerComponent.DatesPickerModule.class.getCanonicalName() + " must be set");
      }
      return new DatesPickerComponentImpl(datesPickerModule);
    }
  }

  private final class DestinationPickerComponentImpl implements DestinationPickerComponent {
    @Override
    public DestinationPickerPresenter presenter() {
      Object companion = DestinationPickerPresenter.Companion;
      // Each call reads the accessors afresh and throws NullPointerException with this message if
      // one returns null, so a missing dependency surfaces only when the destination picker
      // presenter is requested.
      AppAnalyticsInteractor appAnalyticsInteractor = Preconditions.checkNotNull(searchFormFeatureDependencies.appAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
      BuildInfo buildInfo = Preconditions.checkNotNull(searchFormFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
      DestinationHistoryStorage destinationHistoryStorage = Preconditions.checkNotNull(searchFormFeatureDependencies.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method");
      CalbelorApi calbelorApi = Preconditions.checkNotNull(searchFormFeatureDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method");
      NearestLocationsProvider nearestLocationsProvider = Preconditions.checkNotNull(searchFormFeatureDependencies.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method");
      RxSchedulers rxSchedulers = Preconditions.checkNotNull(searchFormFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
      // The interactor and router come from the cached providers, so this presenter shares them
      // with the form presenter and the other pickers.
      SearchFormDataInteractor dataInteractor = searchFormDataInteractorProvider.get();
      SearchFormRouter router = searchFormRouterProvider.get();
      StringProvider stringProvider = Preconditions.checkNotNull(searchFormFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
      return new DestinationPickerPresenter(appAnalyticsInteractor, buildInfo, destinationHistoryStorage, calbelorApi, nearestLocationsProvider, rxSchedulers, dataInteractor, router, stringProvider);
    }
  }

  private final class GuestsPickerComponentImpl implements GuestsPickerComponent {
    @Override
    public GuestsPickerPresenter presenter() {
      // Builds a new guests presenter per call, which gets only the shared interactor and router.
      return new GuestsPickerPresenter(searchFormDataInteractorProvider.get(), searchFormRouterProvider.get());
    }
  }

  /**
   * Keeps the module given to the builder; both methods derive the picker type from it on each
   * call.
   */
  private final class DatesPickerComponentImpl implements DatesPickerComponent {
    public final DatesPickerComponent.DatesPickerModule datesPickerModule;

    private DatesPickerComponentImpl(DatesPickerComponent.DatesPickerModule datesPickerModuleParam) {
      this.datesPickerModule = datesPickerModuleParam;
    }

    @Override
    public DatesPickerType type() {
      return DatesPickerComponent_DatesPickerModule_ProvideTypeFactory.provideType(datesPickerModule);
    }

    @Override
    public DatesPickerPresenter presenter() {
      // The type is computed again from the same module, so it matches what type() returns;
      // analytics comes from appAnalytics, unlike the destination picker, which uses
      // appAnalyticsInteractor.
      return new DatesPickerPresenter(DatesPickerComponent_DatesPickerModule_ProvideTypeFactory.provideType(datesPickerModule), searchFormDataInteractorProvider.get(), searchFormRouterProvider.get(), Preconditions.checkNotNull(searchFormFeatureDependencies.appAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
    }
  }

  /**
   * Each Dependency class adapts one accessor of the dependencies object to Provider; get calls
   * that accessor every time with no caching and throws NullPointerException with this message if
   * it returns null.
   */
  private static class AppRouterDependency implements Provider<AppRouter> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public AppRouterDependency(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BuildInfoDependency implements Provider<BuildInfo> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public BuildInfoDependency(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DestinationHistoryStorageDependency implements Provider<DestinationHistoryStorage> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public DestinationHistoryStorageDependency(
        SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public DestinationHistoryStorage get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExternalNavigatorDependency implements Provider<SearchFormFeatureExternalNavigator> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public ExternalNavigatorDependency(
        SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public SearchFormFeatureExternalNavigator get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class InitialSearchParamsDependency implements Provider<SearchParams> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public InitialSearchParamsDependency(
        SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public SearchParams get() {
      // Unlike the other adapters there is no null check here, so a null initial search params
      // value is passed to the interactor factory unchanged.
      return searchFormFeatureDependencies.initialSearchParams();
    }
  }

  private static class LastKnownLocationDependency implements Provider<LastKnownLocationProvider> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public LastKnownLocationDependency(
        SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public LastKnownLocationProvider get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MrButlerDependency implements Provider<MrButler> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public MrButlerDependency(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public MrButler get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.mrButler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilePreferencesDependency implements Provider<ProfilePreferences> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public ProfilePreferencesDependency(
        SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.profilePrefrences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchPreferencesDependency implements Provider<SearchPreferences> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public SearchPreferencesDependency(
        SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public SearchPreferences get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.searchPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryDependency implements Provider<SearchRepository> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public SearchRepositoryDependency(
        SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProviderDependency implements Provider<StringProvider> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public StringProviderDependency(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
