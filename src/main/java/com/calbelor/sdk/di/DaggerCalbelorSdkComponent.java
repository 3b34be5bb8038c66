/*
 * Assembles the SDK object graph from a CalbelorSdkModule and a CalbelorSdkDependencies. Builder
 * collects both, build creates the component, and the constructor calls initialize, which links
 * every provider field in dependency order. Five small nested classes adapt the dependency methods
 * to Provider, each rejecting null. The three accessor methods read the cached module-built
 * providers, so repeated calls return the same objects.
 */
package com.calbelor.sdk.di;

import android.app.Application;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.engine.SearchEngine;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the SDK graph. Objects supplied from outside come from CalbelorSdkDependencies. Objects
 * built by the module are wrapped in DoubleCheck, so each is created at most once per component.
 */
public final class DaggerCalbelorSdkComponent implements CalbelorSdkComponent {
  /**
   * Each field holds either a pass-through to the dependencies or a DoubleCheck-wrapped factory;
   * initialize assigns them.
   */
  public Provider<CalbelorApi> calbelorApiProvider;

  public Provider<CurrencyRepository> provideCurrencyRepositoryProvider;

  public Provider<Application> applicationProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<SearchPreferences> provideSearchPreferencesProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<SearchEngine> provideSearchEngineProvider;

  public Provider<SearchRepository> provideSearchRepositoryProvider;

  /**
   * Private so that instances come through Builder.build, which has already checked that the
   * dependencies were set.
   */
  private DaggerCalbelorSdkComponent(CalbelorSdkModule calbelorSdkModuleParam,
      CalbelorSdkDependencies calbelorSdkDependenciesParam) {

    initialize(calbelorSdkModuleParam, calbelorSdkDependenciesParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures provider fields by value at create time, so a field must
   * be assigned before any later line passes it in; reordering would hand a factory a null
   * provider and fail on first get.
   */
  public final void initialize(final CalbelorSdkModule calbelorSdkModuleParam,
      final CalbelorSdkDependencies calbelorSdkDependenciesParam) {

    this.calbelorApiProvider = new CalbelorApiProvider(calbelorSdkDependenciesParam);
    // The currency repository is cached, so the search engine and every currencyRepository call
    // see the same instance.
    this.provideCurrencyRepositoryProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideCurrencyRepositoryFactory.create(calbelorSdkModuleParam, calbelorApiProvider));
    // Dependency-backed providers are not cached: every get calls back into
    // CalbelorSdkDependencies.
    this.applicationProvider = new ApplicationProvider(calbelorSdkDependenciesParam);
    this.stringProvider = new StringProviderProvider(calbelorSdkDependenciesParam);
    // One cached SearchPreferences is shared by the search engine, the search repository and the
    // searchPreferences accessor.
    this.provideSearchPreferencesProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideSearchPreferencesFactory.create(calbelorSdkModuleParam, applicationProvider, stringProvider));
    this.rxSchedulersProvider = new RxSchedulersProvider(calbelorSdkDependenciesParam);
    this.buildInfoProvider = new BuildInfoProvider(calbelorSdkDependenciesParam);
    // Requesting the engine first may trigger creation of the preferences and currency repository
    // singletons, then reads the three uncached dependency providers.
    this.provideSearchEngineProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideSearchEngineFactory.create(calbelorSdkModuleParam, calbelorApiProvider, rxSchedulersProvider, provideSearchPreferencesProvider, provideCurrencyRepositoryProvider, buildInfoProvider));
    // Built last because it needs the engine provider assigned above.
    this.provideSearchRepositoryProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideSearchRepositoryFactory.create(calbelorSdkModuleParam, provideSearchPreferencesProvider, provideSearchEngineProvider));
  }

  @Override
  public CurrencyRepository currencyRepository() {
    return provideCurrencyRepositoryProvider.get();
  }

  @Override
  public SearchRepository searchRepository() {
    // The first call builds the whole chain beneath the repository, namely preferences, currency
    // repository and engine, each once.
    return provideSearchRepositoryProvider.get();
  }

  @Override
  public SearchPreferences searchPreferences() {
    // Returns the same instance the engine and repository were built with.
    return provideSearchPreferencesProvider.get();
  }

  public static final class Builder {
    public CalbelorSdkModule calbelorSdkModule;

    public CalbelorSdkDependencies calbelorSdkDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once, so a module set explicitly is never null; returns the builder for
     * chaining.
     */
    public Builder calbelorSdkModule(CalbelorSdkModule calbelorSdkModule) {
      this.calbelorSdkModule = Preconditions.checkNotNull(calbelorSdkModule);
      return this;
    }

    public Builder calbelorSdkDependencies(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = Preconditions.checkNotNull(calbelorSdkDependencies);
      return this;
    }

    /**
     * The module is optional; when none was set, a default CalbelorSdkModule is created. The
     * dependencies are required, and build throws IllegalStateException if they were never set.
     */
    public CalbelorSdkComponent build() {
      // Either way the component receives a non-null module, since the setter refuses null.
      if (calbelorSdkModule == null) {
        this.calbelorSdkModule = new CalbelorSdkModule();
      }
      Preconditions.checkBuilderRequirement(calbelorSdkDependencies, CalbelorSdkDependencies.class);
      return new DaggerCalbelorSdkComponent(calbelorSdkModule, calbelorSdkDependencies);
    }
  }

  /**
   * Adapts CalbelorSdkDependencies.calbelorApi to Provider so the module factories can take it
   * like any other input; the four classes below follow the same shape for the other dependency
   * methods.
   */
  private static class CalbelorApiProvider implements Provider<CalbelorApi> {
    public final CalbelorSdkDependencies calbelorSdkDependencies;

    public CalbelorApiProvider(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public CalbelorApi get() {
      // A null from calbelorApi() becomes a NullPointerException with this message, at the point
      // where a factory first asks for the API.
      return Preconditions.checkNotNull(calbelorSdkDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    public final CalbelorSdkDependencies calbelorSdkDependencies;

    public ApplicationProvider(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(calbelorSdkDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProviderProvider implements Provider<StringProvider> {
    public final CalbelorSdkDependencies calbelorSdkDependencies;

    public StringProviderProvider(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(calbelorSdkDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    public final CalbelorSdkDependencies calbelorSdkDependencies;

    public RxSchedulersProvider(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(calbelorSdkDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BuildInfoProvider implements Provider<BuildInfo> {
    public final CalbelorSdkDependencies calbelorSdkDependencies;

    public BuildInfoProvider(CalbelorSdkDependencies calbelorSdkDependencies) {
      this.calbelorSdkDependencies = calbelorSdkDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(calbelorSdkDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
