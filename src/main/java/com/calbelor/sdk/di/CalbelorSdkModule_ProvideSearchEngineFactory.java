/*
 * Adapts CalbelorSdkModule.provideSearchEngine to a Factory for SearchEngine. get reads one value
 * from each of five providers, in the order API, schedulers, preferences, currency repository,
 * build info, and passes them with the module to the static provideSearchEngine, which fails on a
 * null result. In the component, the preferences and currency repository providers are cached
 * singletons, while the other three call back into CalbelorSdkDependencies.
 */
package com.calbelor.sdk.di;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.engine.SearchEngine;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalbelorSdkModule_ProvideSearchEngineFactory implements Factory<SearchEngine> {
  public final CalbelorSdkModule module;

  public final Provider<CalbelorApi> calbelorApiProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<CurrencyRepository> currencyRepositoryProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public CalbelorSdkModule_ProvideSearchEngineFactory(CalbelorSdkModule module,
      Provider<CalbelorApi> calbelorApiProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.calbelorApiProvider = calbelorApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public SearchEngine get() {
    // Java evaluates these arguments left to right, so a provider that throws stops the later ones
    // from being read; the module method runs again on every call to this factory.
    return provideSearchEngine(module, calbelorApiProvider.get(), rxSchedulersProvider.get(), searchPreferencesProvider.get(), currencyRepositoryProvider.get(), buildInfoProvider.get());
  }

  public static CalbelorSdkModule_ProvideSearchEngineFactory create(CalbelorSdkModule module,
      Provider<CalbelorApi> calbelorApiProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new CalbelorSdkModule_ProvideSearchEngineFactory(module, calbelorApiProvider, rxSchedulersProvider, searchPreferencesProvider, currencyRepositoryProvider, buildInfoProvider);
  }

  public static SearchEngine provideSearchEngine(CalbelorSdkModule instance,
      CalbelorApi calbelorApi, RxSchedulers rxSchedulers, SearchPreferences searchPreferences,
      CurrencyRepository currencyRepository, BuildInfo buildInfo) {
    // A module that returns null surfaces here as a NullPointerException with this message rather
    // than as a null SearchEngine.
    return Preconditions.checkNotNull(instance.provideSearchEngine(calbelorApi, rxSchedulers, searchPreferences, currencyRepository, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
