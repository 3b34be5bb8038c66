/*
 * Builds the dependencies of a RateDialog from an AppComponent and a FragmentModule, both supplied
 * through the Builder before build(). No value is cached: every getter constructs new objects on
 * each call. getRateInteractor builds a SearchingStatsInteractor, which in turn builds a
 * MobileIntelligenceStatistics, and each step pulls app-wide services from appComponent. inject
 * fills the dialog through the static setters of RateDialog_MembersInjector. A null from any
 * AppComponent method is rejected by checkNotNull before the object that needs it is constructed.
 */
package ru.cyvatix.ui.dialogs.apprate.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.searching.RateInteractor;
import ru.cyvatix.screen.searching.SearchingStatsInteractor;
import ru.cyvatix.statistics.MobileIntelligenceStatistics;
import ru.cyvatix.ui.dialogs.apprate.RateDialog;
import ru.cyvatix.ui.dialogs.apprate.RateDialogRouter;
import ru.cyvatix.ui.dialogs.apprate.RateDialog_MembersInjector;

public final class DaggerRateDialogComponent implements RateDialogComponent {
  public final AppComponent appComponent;

  public final FragmentModule fragmentModule;

  private DaggerRateDialogComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Combines the amplitude tracker and the referring-screen repository from appComponent; a null
   * from either throws a NullPointerException carrying the given message.
   */
  public final MobileIntelligenceStatistics getMobileIntelligenceStatistics() {
    return new MobileIntelligenceStatistics(Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a fresh MobileIntelligenceStatistics for each call, so two SearchingStatsInteractor
   * instances never share one.
   */
  public final SearchingStatsInteractor getSearchingStatsInteractor() {
    return new SearchingStatsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), getMobileIntelligenceStatistics(), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call builds the whole chain RateInteractor, then SearchingStatsInteractor, then
   * MobileIntelligenceStatistics anew, so separate calls return unrelated instances.
   */
  public final RateInteractor getRateInteractor() {
    return new RateInteractor(Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appCrashHandler(), "Cannot return null from a non-@Nullable component method"), getSearchingStatsInteractor());
  }

  /**
   * The main-activity provider comes from the FragmentModule passed to the Builder, which ties
   * this router to that fragment's setup; the email composer comes from appComponent.
   */
  public final RateDialogRouter getRateDialogRouter() {
    return new RateDialogRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.emailComposer(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets the fields in the same order as RateDialog_MembersInjector.injectMembers and returns the
   * same instance it was given.
   */
  public final RateDialog injectRateDialog(RateDialog instance) {
    RateDialog_MembersInjector.injectRateInteractor(instance, getRateInteractor());
    RateDialog_MembersInjector.injectRateDialogRouter(instance, getRateDialogRouter());
    RateDialog_MembersInjector.injectRemoteConfigRepository(instance, Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(RateDialog rateDialog) {
    injectRateDialog(rateDialog);
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once, and build() rejects any
   * input left unset.
   */
  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException that names the missing class, so a
     * component is never built without both inputs.
     */
    public RateDialogComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRateDialogComponent(fragmentModule, appComponent);
    }
  }
}
