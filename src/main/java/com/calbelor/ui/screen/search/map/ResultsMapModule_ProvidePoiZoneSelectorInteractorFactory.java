/*
 * A Dagger factory that obtains the POI zone selector interactor from a ResultsMapModule method.
 * get resolves the API, search parameters and string providers, then calls the static
 * providePoiZoneSelectorInteractor. That method delegates to the module and rejects a null result.
 * The module itself is held directly rather than through a provider, so every call goes through
 * the same module instance.
 */
package com.calbelor.ui.screen.search.map;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.ixdelia.utils.resources.StringProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory implements Factory<PoiZoneSelectorInteractor> {
  public final ResultsMapModule module;

  public final Provider<CalbelorApi> apiProvider;

  public final Provider<SearchParams> searchParamsProvider;

  public final Provider<StringProvider> stringProvider;

  public ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory(ResultsMapModule module, Provider<CalbelorApi> apiProvider, Provider<SearchParams> searchParamsProvider, Provider<StringProvider> stringProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PoiZoneSelectorInteractor get() {
    // The three providers are asked on each call, so a new interactor comes back as often as the
    // module method makes one.
    return providePoiZoneSelectorInteractor(module, apiProvider.get(), searchParamsProvider.get(), stringProvider.get());
  }

  public static ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory create(ResultsMapModule module, Provider<CalbelorApi> apiProvider, Provider<SearchParams> searchParamsProvider, Provider<StringProvider> stringProvider) {
    return new ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory(module, apiProvider, searchParamsProvider, stringProvider);
  }

  /**
   * A null result from the module fails with the message below instead of reaching the map
   * interactor.
   */
  public static PoiZoneSelectorInteractor providePoiZoneSelectorInteractor(ResultsMapModule instance, CalbelorApi api, SearchParams searchParams, StringProvider stringProvider) {
    return Preconditions.checkNotNull(
        instance.providePoiZoneSelectorInteractor(api, searchParams, stringProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
