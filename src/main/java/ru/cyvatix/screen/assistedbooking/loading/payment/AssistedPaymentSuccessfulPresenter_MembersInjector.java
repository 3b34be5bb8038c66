/*
 * Fills four fields of an already constructed AssistedPaymentSuccessfulPresenter instead of
 * building one. injectMembers resolves each stored provider once and hands the value to a matching
 * static method, which assigns it straight to the presenter's field. The static methods can also
 * be called one at a time with values obtained elsewhere.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository;
import ru.cyvatix.screen.afterbuy.AfterBuyRouter;
import ru.cyvatix.screen.afterbuy.AfterBuyStatistics;
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor;

public final class AssistedPaymentSuccessfulPresenter_MembersInjector implements MembersInjector<AssistedPaymentSuccessfulPresenter> {
  /**
   * The field name says "afterBuy" but the provider supplies a BuyReviewInteractor, which lands in
   * the presenter's afterBuyInteractor field.
   */
  private final Provider<BuyReviewInteractor> afterBuyInteractorProvider;

  private final Provider<AfterBuyRouter> routerProvider;

  private final Provider<AfterBuyStatistics> statisticsProvider;

  private final Provider<AssistedBookingRepository> assistedBookingRepositoryProvider;

  public AssistedPaymentSuccessfulPresenter_MembersInjector(
      Provider<BuyReviewInteractor> afterBuyInteractorProvider,
      Provider<AfterBuyRouter> routerProvider,
      Provider<AfterBuyStatistics> statisticsProvider,
      Provider<AssistedBookingRepository> assistedBookingRepositoryProvider) {
    this.afterBuyInteractorProvider = afterBuyInteractorProvider;
    this.routerProvider = routerProvider;
    this.statisticsProvider = statisticsProvider;
    this.assistedBookingRepositoryProvider = assistedBookingRepositoryProvider;
  }

  @Override
  public void injectMembers(AssistedPaymentSuccessfulPresenter instance) {
    // Providers are resolved and assigned one after another. If a later provider throws, the
    // fields already set stay set and the rest remain unchanged.
    injectAfterBuyInteractor(instance, afterBuyInteractorProvider.get());
    injectRouter(instance, routerProvider.get());
    injectStatistics(instance, statisticsProvider.get());
    injectAssistedBookingRepository(instance, assistedBookingRepositoryProvider.get());}

  /**
   * Writes the presenter's field directly, so that field must be visible from this package (not
   * private). A null argument is stored as is.
   */
  public static void injectAfterBuyInteractor(AssistedPaymentSuccessfulPresenter instance,
      BuyReviewInteractor afterBuyInteractor) {
    instance.afterBuyInteractor = afterBuyInteractor;
  }

  public static void injectRouter(AssistedPaymentSuccessfulPresenter instance,
      AfterBuyRouter router) {
    instance.router = router;
  }

  public static void injectStatistics(AssistedPaymentSuccessfulPresenter instance,
      AfterBuyStatistics statistics) {
    instance.statistics = statistics;
  }

  /**
   * Same direct assignment as the other injectors; nothing here checks whether the field was
   * already set, so calling it again overwrites the earlier repository.
   */
  public static void injectAssistedBookingRepository(AssistedPaymentSuccessfulPresenter instance,
      AssistedBookingRepository assistedBookingRepository) {
    instance.assistedBookingRepository = assistedBookingRepository;
  }}
