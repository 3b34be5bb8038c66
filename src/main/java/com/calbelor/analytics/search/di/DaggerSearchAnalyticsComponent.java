/*
 * Builds the search-analytics object graph from one SearchAnalyticsDependencies instance that the
 * caller supplies. Builder stores that instance, build() rejects a missing one, and the private
 * constructor runs initialize(), which creates one Provider per needed type. Providers backed by
 * the dependencies forward each get() to the matching dependencies method and reject a null
 * result. SearchAnalyticsData, SearchAnalytics and SearchAnalyticsInteractor are wrapped in
 * DoubleCheck, so one component instance creates each of them on first request and hands back that
 * same object afterwards.
 */
package com.calbelor.analytics.search.di;

import android.app.Application;
import android.content.res.Resources;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.AppsflyerTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.analytics.search.SearchAnalyticsData_Factory;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsInteractor_Factory;
import com.calbelor.analytics.search.SearchAnalyticsPreferences;
import com.calbelor.analytics.search.SearchAnalyticsPreferences_Factory;
import com.calbelor.analytics.search.SearchAnalytics_Factory;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchAnalyticsComponent implements SearchAnalyticsComponent {
  /**
   * The provider fields stay null until initialize() assigns them. Each factory call in
   * initialize() reads them at that moment, so they must be assigned in dependency order.
   */
  public Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  public Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public Provider<FirebaseTracker> firebaseTrackerProvider;

  public Provider<AppsflyerTracker> appsflyerTrackerProvider;

  public Provider<FlurryTracker> flurryTrackerProvider;

  public Provider<AppAnalyticsData> appAnalyticsDataProvider;

  public Provider<Application> applicationProvider;

  public Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider;

  public Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public Provider<SearchAnalytics> searchAnalyticsProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<AppAnalytics> appAnalyticsProvider;

  public Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  public Provider<Resources> resourcesProvider;

  public Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider;

  /**
   * Only Builder.build() calls this constructor, after it has checked that the dependencies
   * argument is not null.
   */
  private DaggerSearchAnalyticsComponent(SearchAnalyticsDependencies searchAnalyticsDependencies) {
    initialize(searchAnalyticsDependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters because each factory captures the provider objects held in the fields
   * when it is called. Moving a field assignment below the factory that reads it would hand that
   * factory null. For example, SearchAnalytics_Factory takes eight providers, so all eight must be
   * assigned above it. The dependency-backed providers keep only a reference and call the
   * dependencies on each get(), so nothing is fetched from the dependencies during initialize().
   */
  public final void initialize(final SearchAnalyticsDependencies searchAnalyticsDependencies) {
    // DoubleCheck creates the data object once under a lock and then returns that instance.
    // searchAnaliticsData(), SearchAnalytics and the interactor therefore all share one
    // SearchAnalyticsData.
    this.searchAnalyticsDataProvider = DoubleCheck.provider(SearchAnalyticsData_Factory.create());
    this.amplitudeTrackerProvider = new AmplitudeTrackerProvider(searchAnalyticsDependencies);
    this.firebaseTrackerProvider = new FirebaseTrackerProvider(searchAnalyticsDependencies);
    this.appsflyerTrackerProvider = new AppsflyerTrackerProvider(searchAnalyticsDependencies);
    this.flurryTrackerProvider = new FlurryTrackerProvider(searchAnalyticsDependencies);
    this.appAnalyticsDataProvider = new AppAnalyticsDataProvider(searchAnalyticsDependencies);
    this.applicationProvider = new ApplicationProvider(searchAnalyticsDependencies);
    // This provider has no DoubleCheck, so nothing here caches it. SearchAnalytics and the
    // interactor each get whatever the factory returns when they are built.
    this.searchAnalyticsPreferencesProvider =
        SearchAnalyticsPreferences_Factory.create(applicationProvider);
    this.remoteConfigRepositoryProvider =
        new RemoteConfigRepositoryProvider(searchAnalyticsDependencies);
    // This is the same provider the interactor factory receives below. As a result, the interactor
    // and searchAnalitics() see the single cached SearchAnalytics.
    this.searchAnalyticsProvider = DoubleCheck.provider(
        SearchAnalytics_Factory.create(amplitudeTrackerProvider, firebaseTrackerProvider,
            appsflyerTrackerProvider, flurryTrackerProvider, appAnalyticsDataProvider,
            searchAnalyticsDataProvider, searchAnalyticsPreferencesProvider,
            remoteConfigRepositoryProvider));
    // These five providers feed only the interactor, so they can be assigned after SearchAnalytics
    // is wired.
    this.searchRepositoryProvider = new SearchRepositoryProvider(searchAnalyticsDependencies);
    this.appPreferencesProvider = new AppPreferencesProvider(searchAnalyticsDependencies);
    this.appAnalyticsProvider = new AppAnalyticsProvider(searchAnalyticsDependencies);
    this.analyticsPreferencesProvider =
        new AnalyticsPreferencesProvider(searchAnalyticsDependencies);
    this.resourcesProvider = new ResourcesProvider(searchAnalyticsDependencies);
    // The interactor reuses the cached data, analytics and preferences providers from above and
    // adds the five dependency-backed ones.
    this.searchAnalyticsInteractorProvider = DoubleCheck.provider(
        SearchAnalyticsInteractor_Factory.create(searchRepositoryProvider, appPreferencesProvider,
            searchAnalyticsProvider, searchAnalyticsDataProvider, appAnalyticsProvider,
            appAnalyticsDataProvider, analyticsPreferencesProvider,
            searchAnalyticsPreferencesProvider, resourcesProvider));
  }

  /**
   * The first call triggers creation through DoubleCheck, and later calls return the identical
   * object.
   */
  @Override
  public SearchAnalyticsData searchAnaliticsData() {
    return searchAnalyticsDataProvider.get();
  }

  @Override
  public SearchAnalytics searchAnalitics() {
    return searchAnalyticsProvider.get();
  }

  @Override
  public SearchAnalyticsInteractor searchAnaliticsInteractor() {
    return searchAnalyticsInteractorProvider.get();
  }

  /**
   * build() requires exactly one value, the dependencies object. Nothing else is configurable.
   */
  public static final class Builder {
    public SearchAnalyticsDependencies searchAnalyticsDependencies;

    private Builder() {
    }

    /**
     * A null argument fails here with NullPointerException. Calling this twice keeps the second
     * value.
     */
    public Builder searchAnalyticsDependencies(
        SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = Preconditions.checkNotNull(searchAnalyticsDependencies);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming SearchAnalyticsDependencies if
     * the setter was never called. Each build() returns a new component with its own cached
     * singletons.
     */
    public SearchAnalyticsComponent build() {
      Preconditions.checkBuilderRequirement(
          searchAnalyticsDependencies, SearchAnalyticsDependencies.class);
      return new DaggerSearchAnalyticsComponent(searchAnalyticsDependencies);
    }
  }

  /**
   * Adapts the dependencies' amplitudeTracker() method to a Provider for SearchAnalytics_Factory.
   */
  private static class AmplitudeTrackerProvider implements Provider<AmplitudeTracker> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public AmplitudeTrackerProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    /**
     * Calls the dependencies method again on every get() with no caching here. A null result
     * throws NullPointerException with the given message instead of being injected.
     */
    @Override
    public AmplitudeTracker get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.amplitudeTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Firebase tracker to SearchAnalytics, using the same forward-and-null-check
   * pattern as the Amplitude provider.
   */
  private static class FirebaseTrackerProvider implements Provider<FirebaseTracker> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public FirebaseTrackerProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public FirebaseTracker get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.firebaseTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to appsflyerTracker(), used only when SearchAnalytics is created.
   */
  private static class AppsflyerTrackerProvider implements Provider<AppsflyerTracker> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public AppsflyerTrackerProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public AppsflyerTracker get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.appsflyerTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to flurryTracker(), the fourth tracker passed to SearchAnalytics_Factory.
   */
  private static class FlurryTrackerProvider implements Provider<FlurryTracker> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public FlurryTrackerProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public FlurryTracker get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.flurryTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by both SearchAnalytics and the interactor, and each of them triggers its own get() call
   * on the dependencies.
   */
  private static class AppAnalyticsDataProvider implements Provider<AppAnalyticsData> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public AppAnalyticsDataProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public AppAnalyticsData get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.appAnalyticsData(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The Application from here is the only input to SearchAnalyticsPreferences_Factory, so a null
   * application fails whenever the preferences are created.
   */
  private static class ApplicationProvider implements Provider<Application> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public ApplicationProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by SearchAnalytics_Factory. The remote config repository never reaches the
   * interactor directly.
   */
  private static class RemoteConfigRepositoryProvider implements Provider<HlRemoteConfigRepository> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public RemoteConfigRepositoryProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public HlRemoteConfigRepository get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.remoteConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the SearchRepository that only the interactor takes.
   */
  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public SearchRepositoryProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.searchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provides the app-wide preferences to the interactor, separate from the search-specific
   * preferences built from the Application.
   */
  private static class AppPreferencesProvider implements Provider<AppPreferences> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public AppPreferencesProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.appPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to appAnalytics(), which is passed only to SearchAnalyticsInteractor_Factory.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public AppAnalyticsProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.appAnalytics(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provides AnalyticsPreferences for the interactor, alongside SearchAnalyticsPreferences, which
   * the component builds itself.
   */
  private static class AnalyticsPreferencesProvider implements Provider<AnalyticsPreferences> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public AnalyticsPreferencesProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public AnalyticsPreferences get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.analyticsPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies Android Resources to the interactor, which is the last argument of its factory.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    public final SearchAnalyticsDependencies searchAnalyticsDependencies;

    public ResourcesProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    /**
     * Like every provider here, this fails with the same NullPointerException message when the
     * dependencies return null.
     */
    @Override
    public Resources get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.resources(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
