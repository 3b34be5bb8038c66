/*
 * Dagger Factory for BuyRepository: get resolves a BuyApi.Service from its provider and passes it
 * to the stored AppModule's provideBuyRepository.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.buy.BuyApi;
import ru.cyvatix.repositories.buy.BuyRepository;

public final class AppModule_ProvideBuyRepositoryFactory implements Factory<BuyRepository> {
  public final AppModule module;

  public final Provider<BuyApi.Service> buyServiceProvider;

  public AppModule_ProvideBuyRepositoryFactory(
      AppModule module,
      Provider<BuyApi.Service> buyServiceProvider) {
    this.module = module;
    this.buyServiceProvider = buyServiceProvider;
  }

  @Override
  public BuyRepository get() {
    // The service is resolved on each call, and the module builds the repository again; nothing is
    // cached here.
    return provideBuyRepository(module, buyServiceProvider.get());
  }

  public static AppModule_ProvideBuyRepositoryFactory create(
      AppModule module,
      Provider<BuyApi.Service> buyServiceProvider) {
    return new AppModule_ProvideBuyRepositoryFactory(module, buyServiceProvider);
  }

  /**
   * checkNotNull turns a null repository from the module into a NullPointerException with this
   * message.
   */
  public static BuyRepository provideBuyRepository(AppModule instance, BuyApi.Service buyService) {
    return Preconditions.checkNotNull(
        instance.provideBuyRepository(buyService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
