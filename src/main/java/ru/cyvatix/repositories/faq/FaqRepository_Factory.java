/*
 * Dagger factory that builds a FaqRepository from a database manager and a mobile info service,
 * each taken from its own Provider.
 */
package ru.cyvatix.repositories.faq;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.db.CyvatixDbManager;

public final class FaqRepository_Factory implements Factory<FaqRepository> {
  public final Provider<CyvatixDbManager> cyvatixDbManagerProvider;

  public final Provider<MobileInfoApi.Service> mobileInfoServiceProvider;

  public FaqRepository_Factory(Provider<CyvatixDbManager> cyvatixDbManagerProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider) {
    this.cyvatixDbManagerProvider = cyvatixDbManagerProvider;
    this.mobileInfoServiceProvider = mobileInfoServiceProvider;
  }

  @Override
  public FaqRepository get() {
    return new FaqRepository(cyvatixDbManagerProvider.get(), mobileInfoServiceProvider.get());
  }

  /**
   * Static entry point for generated wiring, same as the constructor.
   */
  public static FaqRepository_Factory create(
      Provider<CyvatixDbManager> cyvatixDbManagerProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider) {
    return new FaqRepository_Factory(cyvatixDbManagerProvider, mobileInfoServiceProvider);
  }
}
