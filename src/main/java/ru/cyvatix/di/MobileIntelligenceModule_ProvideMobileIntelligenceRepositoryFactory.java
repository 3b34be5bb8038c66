/*
 * Builds the MobileIntelligenceRepository for the object graph. get() pulls an Application, the
 * API service, a ClientInfo.Builder and the currencies repository from four providers and passes
 * them to the static module method. That method is called on the module class, so no module
 * instance is kept. The static provide method can also be called directly with ready values, and
 * it turns a null result into an exception.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.core.ads.api.entity.ClientInfo;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;

/**
 * Dagger factory for MobileIntelligenceModule.provideMobileIntelligenceRepository: each get() calls the module method with what the
 * providers give then; the component's DoubleCheck keeps the single instance.
 */
public final class MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory implements Factory<MobileIntelligenceRepository> {
  /**
   * The four providers are fixed at construction and asked again on every get(); whether each
   * gives a new or a shared object is up to the provider.
   */
  public final Provider<Application> appProvider;

  public final Provider<MobileIntelligenceApi.Service> serviceProvider;

  public final Provider<ClientInfo.Builder> clientInfoBuilderProvider;

  public final Provider<CurrenciesRepository> currenciesRepositoryProvider;

  public MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory(Provider<Application> appProvider, Provider<MobileIntelligenceApi.Service> serviceProvider, Provider<ClientInfo.Builder> clientInfoBuilderProvider, Provider<CurrenciesRepository> currenciesRepositoryProvider) {
    this.appProvider = appProvider;
    this.serviceProvider = serviceProvider;
    this.clientInfoBuilderProvider = clientInfoBuilderProvider;
    this.currenciesRepositoryProvider = currenciesRepositoryProvider;
  }

  @Override
  public MobileIntelligenceRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in field order: app
    // first, currencies repository last.
    return provideMobileIntelligenceRepository(appProvider.get(), serviceProvider.get(), clientInfoBuilderProvider.get(), currenciesRepositoryProvider.get());
  }

  public static MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory create(Provider<Application> appProvider, Provider<MobileIntelligenceApi.Service> serviceProvider, Provider<ClientInfo.Builder> clientInfoBuilderProvider, Provider<CurrenciesRepository> currenciesRepositoryProvider) {
    return new MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory(appProvider, serviceProvider, clientInfoBuilderProvider, currenciesRepositoryProvider);
  }

  public static MobileIntelligenceRepository provideMobileIntelligenceRepository(Application app, MobileIntelligenceApi.Service service, ClientInfo.Builder clientInfoBuilder, CurrenciesRepository currenciesRepository) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(MobileIntelligenceModule.provideMobileIntelligenceRepository(app, service, clientInfoBuilder, currenciesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
