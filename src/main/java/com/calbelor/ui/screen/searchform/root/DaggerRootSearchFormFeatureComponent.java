/*
 * Wires the root search form feature from one RootSearchFormFeatureDependencies object. The
 * builder requires that object. The constructor stores it and runs initialize, which wraps three
 * of its accessors as providers and feeds them into a presenter factory. The presenter provider is
 * wrapped in DoubleCheck, so every presenter call on one component returns the same
 * RootSearchFormPresenter instance. buildInfo bypasses the providers and reads the dependencies
 * object directly.
 */
package com.calbelor.ui.screen.searchform.root;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRootSearchFormFeatureComponent implements RootSearchFormFeatureComponent {
  /**
   * Kept for buildInfo, which reads from it on each call instead of through a provider.
   */
  public final RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies;

  public Provider<SearchPreferences> searchPreferencesProvider;

  public Provider<AppAnalytics> appAnalyticsProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<RootSearchFormPresenter> rootSearchFormPresenterProvider;

  private DaggerRootSearchFormFeatureComponent(
      RootSearchFormFeatureDependencies rootSearchFormFeatureDependenciesParam) {
    this.rootSearchFormFeatureDependencies = rootSearchFormFeatureDependenciesParam;
    // Must run in the constructor, because presenter and the provider fields are null until it
    // does.
    initialize(rootSearchFormFeatureDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(
      final RootSearchFormFeatureDependencies rootSearchFormFeatureDependenciesParam) {

    // None of these three adapters calls the dependencies until its get method runs, so a null
    // from a dependency fails only when the presenter is first built.
    this.searchPreferencesProvider =
        new SearchPreferencesProvider(rootSearchFormFeatureDependenciesParam);

    this.appAnalyticsProvider = new AppAnalyticsProvider(rootSearchFormFeatureDependenciesParam);

    this.searchRepositoryProvider =
        new SearchRepositoryProvider(rootSearchFormFeatureDependenciesParam);

    // DoubleCheck builds the presenter on the first get and returns that same instance afterwards,
    // which ties the presenter's lifetime to this component. The three dependencies are read only
    // on that first call.
    this.rootSearchFormPresenterProvider =
        DoubleCheck.provider(
            RootSearchFormPresenter_Factory.create(
                searchPreferencesProvider, appAnalyticsProvider, searchRepositoryProvider));
  }

  @Override
  public BuildInfo buildInfo() {
    // Nothing is cached here, so every call asks the dependencies again, and a null result throws
    // a NullPointerException.
    return Preconditions.checkNotNull(
        rootSearchFormFeatureDependencies.buildInfo(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RootSearchFormPresenter presenter() {
    // Returns the presenter held by the DoubleCheck provider, so two calls on one component give
    // the same object.
    return rootSearchFormPresenterProvider.get();
  }

  public static final class Builder {
    public RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies;

    private Builder() {}

    /**
     * A null argument is rejected here, when it is passed in, not later at build.
     */
    public Builder rootSearchFormFeatureDependencies(
        RootSearchFormFeatureDependencies rootSearchFormFeatureDependencies) {
      this.rootSearchFormFeatureDependencies =
          Preconditions.checkNotNull(rootSearchFormFeatureDependencies);
      return this;
    }

    public RootSearchFormFeatureComponent build() {
      // Throws IllegalStateException if the dependencies setter was never called.
      Preconditions.checkBuilderRequirement(
          rootSearchFormFeatureDependencies, RootSearchFormFeatureDependencies.class);
      return new DaggerRootSearchFormFeatureComponent(rootSearchFormFeatureDependencies);
    }
  }

  /**
   * Each of these adapters turns one dependency accessor into a Provider and throws on a null
   * result.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    public final RootSearchFormFeatureDependencies rootSearchFormFeatureDependenciesParam;

    public AppAnalyticsProvider(
        RootSearchFormFeatureDependencies rootSearchFormFeatureDependenciesParam) {
      this.rootSearchFormFeatureDependenciesParam = rootSearchFormFeatureDependenciesParam;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(
          rootSearchFormFeatureDependenciesParam.appAnalytics(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchPreferencesProvider implements Provider<SearchPreferences> {
    public final RootSearchFormFeatureDependencies rootSearchFormFeatureDependenciesParam;

    public SearchPreferencesProvider(
        RootSearchFormFeatureDependencies rootSearchFormFeatureDependenciesParam) {
      this.rootSearchFormFeatureDependenciesParam = rootSearchFormFeatureDependenciesParam;
    }

    @Override
    public SearchPreferences get() {
      return Preconditions.checkNotNull(
          rootSearchFormFeatureDependenciesParam.searchPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    public final RootSearchFormFeatureDependencies rootSearchFormFeatureDependenciesParam;

    public SearchRepositoryProvider(
        RootSearchFormFeatureDependencies rootSearchFormFeatureDependenciesParam) {
      this.rootSearchFormFeatureDependenciesParam = rootSearchFormFeatureDependenciesParam;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(
          rootSearchFormFeatureDependenciesParam.searchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
