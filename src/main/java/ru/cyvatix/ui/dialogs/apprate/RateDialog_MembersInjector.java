/*
 * Fills the three injectable fields of a RateDialog (interactor, router and remote config
 * repository) from Dagger providers. injectMembers asks each provider for a value at injection
 * time, not at construction, and passes it to the matching static setter. The static setters are
 * also called directly by DaggerRateDialogComponent with values it builds itself, so they must
 * stay public and static. The dialog's target fields must be reachable from this package.
 */
package ru.cyvatix.ui.dialogs.apprate;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.screen.searching.RateInteractor;

public final class RateDialog_MembersInjector implements MembersInjector<RateDialog> {
  private final Provider<RateInteractor> rateInteractorProvider;

  private final Provider<RateDialogRouter> rateDialogRouterProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public RateDialog_MembersInjector(Provider<RateInteractor> rateInteractorProvider,
      Provider<RateDialogRouter> rateDialogRouterProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.rateInteractorProvider = rateInteractorProvider;
    this.rateDialogRouterProvider = rateDialogRouterProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public void injectMembers(RateDialog instance) {
    // Fields are set in a fixed order, interactor, router, remote config; a provider that throws
    // leaves the fields after it unset.
    injectRateInteractor(instance, rateInteractorProvider.get());
    injectRateDialogRouter(instance, rateDialogRouterProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
  }

  public static void injectRateInteractor(RateDialog instance, RateInteractor rateInteractor) {
    instance.rateInteractor = rateInteractor;
  }

  public static void injectRateDialogRouter(RateDialog instance, RateDialogRouter rateDialogRouter) {
    instance.rateDialogRouter = rateDialogRouter;
  }

  public static void injectRemoteConfigRepository(RateDialog instance,
      AsRemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }
}
