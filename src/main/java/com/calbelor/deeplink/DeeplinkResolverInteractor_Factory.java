/*
 * Supplies new DeeplinkResolverInteractor objects to Dagger from five providers: the API, build
 * info, deeplink decoder, Rx schedulers and search preferences. create() and the constructor store
 * them in a fixed order, and each get() reads all five once and constructs a new interactor. The
 * component wraps this factory in DoubleCheck, so get() runs at most once per component.
 */
package com.calbelor.deeplink;

import com.calbelor.api.DeeplinkDecoder;
import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.SearchPreferences;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverInteractor_Factory implements Factory<DeeplinkResolverInteractor> {
  /**
   * The name differs from the component's calbelorApiProvider. Only the type and position in
   * create() tie them together.
   */
  public final Provider<CalbelorApi> apiProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<DeeplinkDecoder> deeplinkDecoderProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  /**
   * Parameters are matched by position: the component passes calbelorApiProvider first, then build
   * info, decoder, schedulers and search preferences.
   */
  public DeeplinkResolverInteractor_Factory(Provider<CalbelorApi> apiProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<DeeplinkDecoder> deeplinkDecoderProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.deeplinkDecoderProvider = deeplinkDecoderProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
  }

  @Override
  public DeeplinkResolverInteractor get() {
    // If any dependency adapter returns null, its NullPointerException escapes here and the
    // interactor is not built.
    return new DeeplinkResolverInteractor(apiProvider.get(), buildInfoProvider.get(), deeplinkDecoderProvider.get(), rxSchedulersProvider.get(), searchPreferencesProvider.get());
  }

  public static DeeplinkResolverInteractor_Factory create(Provider<CalbelorApi> apiProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<DeeplinkDecoder> deeplinkDecoderProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    return new DeeplinkResolverInteractor_Factory(apiProvider, buildInfoProvider, deeplinkDecoderProvider, rxSchedulersProvider, searchPreferencesProvider);
  }
}
