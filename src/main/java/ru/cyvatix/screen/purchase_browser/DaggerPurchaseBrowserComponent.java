/*
 * Assembles a PurchaseBrowserPresenter and all its collaborators from an AppComponent and a
 * FragmentModule. Each getBrowserPresenter call builds a fresh object graph: the helper getters
 * each construct a new interactor, statistics object or router. Their leaf dependencies come from
 * appComponent and are checked for null where they are used. No field caches any built object, so
 * two presenters never share an instance created here, although appComponent may return shared
 * objects. Instances come only from Builder, which needs both the module and the component set
 * before build.
 */
package ru.cyvatix.screen.purchase_browser;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixdelia.core.snowplow.Snowplow;
import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.api.autofill.AutofillApi;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.buy.BuyRegexpsRepository;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.PurchaseBrowserStatisticsInteractor;
import ru.cyvatix.screen.ticket.TicketOldStatistics;
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AppBuildInfo;

public final class DaggerPurchaseBrowserComponent implements PurchaseBrowserComponent {
  /**
   * Source of every leaf dependency. Each accessor result is passed through checkNotNull at the
   * point of use, so a null return throws a NullPointerException carrying that message instead of
   * reaching a constructor.
   */
  public final AppComponent appComponent;

  /**
   * Used only to obtain the main activity provider for the router.
   */
  public final FragmentModule fragmentModule;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module or component.
   */
  private DaggerPurchaseBrowserComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PurchaseBrowserPresenter getBrowserPresenter() {
    // The helper getters run left to right in argument order, and each builds its own sub-graph.
    // The presenter makes its own calls for deviceDataProvider and eventBus, separate from the
    // ones made inside TicketBuyInteractor and TicketOldStatistics, so it gets whatever
    // appComponent returns on those extra calls.
    return new PurchaseBrowserPresenter(getPurchaseBrowserInteractor(), getTicketBuyInteractor(), getTicketOldStatistics(), getPurchaseBrowserRouter(), getPurchaseBrowserStatisticsInteractor(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Public helper that returns a new PurchaseBrowserInteractor on every call, built from seven
   * app-level dependencies.
   */
  public final PurchaseBrowserInteractor getPurchaseBrowserInteractor() {
    return new PurchaseBrowserInteractor(Preconditions.checkNotNull(appComponent.autofillService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.selectedPassengersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRegexpsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gateScriptsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shares buyRepository and deviceDataProvider with other objects in this graph only if
   * appComponent returns the same instance on each call.
   */
  public final TicketBuyInteractor getTicketBuyInteractor() {
    return new TicketBuyInteractor(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"));
  }

  public final TicketOldStatistics getTicketOldStatistics() {
    // gtmManager and browserStatisticsPersistentData are requested here and again in
    // getPurchaseBrowserStatisticsInteractor, so one presenter causes two separate calls for each.
    return new TicketOldStatistics(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  public final PurchaseBrowserRouter getPurchaseBrowserRouter() {
    // The router is the only object here that depends on fragmentModule. The static provider
    // method is called again for each router, so no activity provider is retained by this
    // component.
    return new PurchaseBrowserRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  public final PurchaseBrowserStatisticsInteractor getPurchaseBrowserStatisticsInteractor() {
    // Calls getBrowserStatistics inline, so every statistics interactor receives its own
    // BrowserStatistics object.
    return new PurchaseBrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  public final BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.snowplow(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Mutable holder for the two required inputs. Setters can be called in any order before build.
   */
  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public PurchaseBrowserComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when a field
      // is still null. This also covers the public fields being cleared directly, since they
      // bypass the setters.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPurchaseBrowserComponent(fragmentModule, appComponent);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Rejects null immediately, so a mistake surfaces at the call site rather than at build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
