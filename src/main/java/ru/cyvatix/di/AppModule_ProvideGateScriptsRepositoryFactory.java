/*
 * Creates a GateScriptsRepository from three dependencies: the Application, a
 * MobileInfoApi.Service and RxSchedulers. Each is taken from its own provider when get() runs and
 * handed to AppModule.provideGateScriptsRepository. The factory stores only the module and the
 * providers, so constructing it triggers none of those lookups. A null return is rejected with
 * NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;

public final class AppModule_ProvideGateScriptsRepositoryFactory implements Factory<GateScriptsRepository> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<MobileInfoApi.Service> mobileInfoServiceProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public AppModule_ProvideGateScriptsRepositoryFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.mobileInfoServiceProvider = mobileInfoServiceProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public GateScriptsRepository get() {
    // Providers are asked in argument order: the Application first, then the service, then the
    // schedulers. A provider that throws stops the later ones from being called.
    return provideGateScriptsRepository(module, applicationProvider.get(), mobileInfoServiceProvider.get(), rxSchedulersProvider.get());
  }

  public static AppModule_ProvideGateScriptsRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new AppModule_ProvideGateScriptsRepositoryFactory(module, applicationProvider, mobileInfoServiceProvider, rxSchedulersProvider);
  }

  /**
   * Static form for callers that already hold all three values.
   */
  public static GateScriptsRepository provideGateScriptsRepository(AppModule instance,
      Application application, MobileInfoApi.Service mobileInfoService,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(instance.provideGateScriptsRepository(application, mobileInfoService, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
