/*
 * Factory wrapper around CalbelorSdkModule.provideSearchPreferences: get takes an Application and
 * a StringProvider from their providers and passes them with the stored module to the static
 * method, which rejects null. The component wraps this factory in DoubleCheck, so the module
 * method, and the two callbacks into the dependencies, run only on the first request per
 * component.
 */
package com.calbelor.sdk.di;

import android.app.Application;

import com.calbelor.sdk.SearchPreferences;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalbelorSdkModule_ProvideSearchPreferencesFactory implements Factory<SearchPreferences> {
  public final CalbelorSdkModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<StringProvider> stringProvider;

  public CalbelorSdkModule_ProvideSearchPreferencesFactory(CalbelorSdkModule module,
      Provider<Application> applicationProvider, Provider<StringProvider> stringProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SearchPreferences get() {
    // Application and string provider are read at call time. In the component, both reads call
    // back into CalbelorSdkDependencies.
    return provideSearchPreferences(module, applicationProvider.get(), stringProvider.get());
  }

  public static CalbelorSdkModule_ProvideSearchPreferencesFactory create(
      CalbelorSdkModule module, Provider<Application> applicationProvider,
      Provider<StringProvider> stringProvider) {
    return new CalbelorSdkModule_ProvideSearchPreferencesFactory(module, applicationProvider, stringProvider);
  }

  public static SearchPreferences provideSearchPreferences(CalbelorSdkModule instance,
      Application application, StringProvider stringProvider) {
    // A null from the module becomes a NullPointerException carrying this message; the static form
    // lets callers supply the arguments directly without a Provider.
    return Preconditions.checkNotNull(instance.provideSearchPreferences(application, stringProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
