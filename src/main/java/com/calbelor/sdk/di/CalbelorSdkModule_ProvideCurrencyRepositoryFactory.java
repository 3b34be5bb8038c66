/*
 * Turns CalbelorSdkModule.provideCurrencyRepository into a Factory: get fetches a CalbelorApi from
 * its provider and hands it, with the stored module, to the static provideCurrencyRepository,
 * which rejects a null result.
 */
package com.calbelor.sdk.di;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.CurrencyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalbelorSdkModule_ProvideCurrencyRepositoryFactory implements Factory<CurrencyRepository> {
  public final CalbelorSdkModule module;

  public final Provider<CalbelorApi> calbelorApiProvider;

  public CalbelorSdkModule_ProvideCurrencyRepositoryFactory(CalbelorSdkModule module,
      Provider<CalbelorApi> calbelorApiProvider) {
    this.module = module;
    this.calbelorApiProvider = calbelorApiProvider;
  }

  @Override
  public CurrencyRepository get() {
    // The API provider is read and the module method runs again on each get, so any caching
    // depends on the caller wrapping this factory.
    return provideCurrencyRepository(module, calbelorApiProvider.get());
  }

  public static CalbelorSdkModule_ProvideCurrencyRepositoryFactory create(
      CalbelorSdkModule module, Provider<CalbelorApi> calbelorApiProvider) {
    return new CalbelorSdkModule_ProvideCurrencyRepositoryFactory(module, calbelorApiProvider);
  }

  public static CurrencyRepository provideCurrencyRepository(CalbelorSdkModule instance,
      CalbelorApi calbelorApi) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCurrencyRepository(calbelorApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
