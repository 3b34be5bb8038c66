/*
 * Builds the object graph for the initial fragment out of a parent AppComponent that a Builder
 * must supply before build(). When inject runs, each fragment field gets its value either straight
 * from the parent, after a null check, or from one of three local factory methods that make a new
 * object out of parent-supplied parts. Nothing is cached in this component, so every injection
 * makes fresh autofill, token-relations and whats-new objects. The required call order is
 * builder(), then appComponent(...), then build(), then inject(fragment).
 */
package ru.cyvatix.screen.initial.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.db.PersistentCacheInvalidator;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository;
import ru.cyvatix.repositories.autofill.AutofillRepository;
import ru.cyvatix.repositories.buy.BuyRegexpsRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.partners.PartnersInfoRepository;
import ru.cyvatix.repositories.plane.PlaneImageCacher;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.repositories.whatsnew.WhatsNewRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.initial.InitialFragment;
import ru.cyvatix.screen.initial.InitialFragment_MembersInjector;
import ru.cyvatix.screen.initial.TokenRelationsInteractor;
import ru.cyvatix.screen.profile.ProfileDataUpdater;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AppBuildInfo;

public final class DaggerInitialComponent implements InitialComponent {
  /**
   * Only source of every dependency below; set once by the constructor, and by then Builder.build
   * has already checked it is non-null.
   */
  public final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build.
   */
  private DaggerInitialComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new repository on each call, from the parent's shared preferences and mobile info
   * service. If either parent method returns null, checkNotNull throws a NullPointerException with
   * the given message, so the constructor never sees null.
   */
  public final AutofillRepository getAutofillRepository() {
    return new AutofillRepository(Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Makes a new instance per call from three parent objects. Shared preferences are fetched again
   * here, separately from the autofill repository's fetch.
   */
  public final TokenRelationsInteractor getTokenRelationsInteractor() {
    return new TokenRelationsInteractor(Preconditions.checkNotNull(appComponent.mobileTrackingService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Makes a new instance per call; needs the Application, shared preferences and build info from
   * the parent.
   */
  public final WhatsNewRepository getWhatsNewRepository() {
    return new WhatsNewRepository(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets each field through a static setter. Each argument is fetched on its own, and no setter
   * here uses another's result. A null from any parent method throws partway through, which leaves
   * the fields set so far in place. Returns the same instance it was given.
   */
  public final InitialFragment injectInitialFragment(InitialFragment instance) {
    InitialFragment_MembersInjector.injectAirlinesInfoRepository(instance, Preconditions.checkNotNull(appComponent.airlinesInfoRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectAmplitudeTracker(instance, Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectAppBuildInfo(instance, Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    // A fresh repository from the local factory, not one taken from the parent.
    InitialFragment_MembersInjector.injectAutofillRepository(instance, getAutofillRepository());
    InitialFragment_MembersInjector.injectBuyRegexpsRepository(instance, Preconditions.checkNotNull(appComponent.buyRegexpsRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectCurrencyRatesRepository(instance, Preconditions.checkNotNull(appComponent.currencyRatesRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectGateScriptsRepository(instance, Preconditions.checkNotNull(appComponent.gateScriptsRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectGtmManager(instance, Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"));
    // The history field is fed from the parent's searchHistoryRepository().
    InitialFragment_MembersInjector.injectHistoryRepository(instance, Preconditions.checkNotNull(appComponent.searchHistoryRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectMobileInfoService(instance, Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPartnersInfoRepository(instance, Preconditions.checkNotNull(appComponent.partnersInfoRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPersistentCacheInvalidator(instance, Preconditions.checkNotNull(appComponent.persistentCacheInvalidator(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPlacesRepository(instance, Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPlacesService(instance, Preconditions.checkNotNull(appComponent.placesService(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPlaneImageCacher(instance, Preconditions.checkNotNull(appComponent.planeImageCacher(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPlanesRepository(instance, Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectProfileDataUpdater(instance, Preconditions.checkNotNull(appComponent.profileDataUpdater(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectRegionProvider(instance, Preconditions.checkNotNull(appComponent.regionProvider(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectStatsPrefsRepository(instance, Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"));
    // The subscriptions field is fed from the parent's ticketSubscriptionsRepository().
    InitialFragment_MembersInjector.injectSubscriptionsRepository(instance, Preconditions.checkNotNull(appComponent.ticketSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"));
    // A fresh interactor on every injection; two injections get two separate instances.
    InitialFragment_MembersInjector.injectTokenRelationsInteractor(instance, getTokenRelationsInteractor());
    InitialFragment_MembersInjector.injectUserIdentificationPrefs(instance, Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"));
    // Built locally like the other two factory-made objects, so it is never shared between
    // fragments.
    InitialFragment_MembersInjector.injectWhatsNewRepository(instance, getWhatsNewRepository());
    return instance;
  }

  /**
   * Interface entry point; it drops the returned instance because the fragment is filled in place.
   */
  @Override
  public void inject(InitialFragment fragment) {
    injectInitialFragment(fragment);
  }

  /**
   * Collects the single required parent before the component can exist.
   */
  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a null can't reach build() through this
     * setter.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public InitialComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInitialComponent(appComponent);
    }
  }
}
