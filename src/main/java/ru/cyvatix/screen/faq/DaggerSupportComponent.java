/*
 * Wires up the support screen's SupportPresenter from a parent AppComponent and a ViewModule.
 * supportPresenter builds the graph bottom-up: an FaqRepository made from the database manager and
 * mobile info service feeds an FaqInteractor. A SupportRouter combines the main activity provider
 * from ViewModule with routing and email composing, and SupportStatistics wraps the tracker. Both
 * inputs must be given to Builder before build, and nothing is cached, so every call constructs
 * new objects throughout.
 */
package ru.cyvatix.screen.faq;

import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.faq.FaqRepository;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class DaggerSupportComponent implements SupportComponent {
  public final ViewModule viewModule;

  public final AppComponent appComponent;

  private DaggerSupportComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.viewModule = builder.viewModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new repository on every call from two AppComponent dependencies, each null-checked
   * so that a null from the parent fails at once.
   */
  public final FaqRepository getFaqRepository() {
    CyvatixDbManager cyvatixDbManager = Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method");
    MobileInfoApi.Service mobileInfoService = Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method");
    return new FaqRepository(cyvatixDbManager, mobileInfoService);
  }

  /**
   * Gets its repository through getFaqRepository, so every interactor receives a separate
   * FaqRepository instance.
   */
  public final FaqInteractor getFaqInteractor() {
    FaqRepository faqRepository = getFaqRepository();
    DeviceDataProvider deviceDataProvider = Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    UserIdentificationPrefs userIdentificationPrefs = Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method");
    return new FaqInteractor(faqRepository, deviceDataProvider, userIdentificationPrefs);
  }

  public final SupportRouter getSupportRouter() {
    // The activity provider comes from the module given to Builder rather than from AppComponent,
    // which is why build requires viewModule.
    BaseActivityProvider mainActivityProvider = ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule);
    AppRouter appRouter = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    FeedbackEmailComposer feedbackEmailComposer = Preconditions.checkNotNull(appComponent.emailComposer(), "Cannot return null from a non-@Nullable component method");
    return new SupportRouter(mainActivityProvider, appRouter, feedbackEmailComposer);
  }

  public final SupportStatistics getSupportStatistics() {
    AmplitudeTracker amplitudeTracker = Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
    return new SupportStatistics(amplitudeTracker);
  }

  @Override
  public SupportPresenter supportPresenter() {
    // Arguments follow the SupportPresenter constructor order of interactor, router, statistics,
    // and each one is built new for this presenter.
    return new SupportPresenter(getFaqInteractor(), getSupportRouter(), getSupportStatistics());
  }

  public static final class Builder {
    public ViewModule viewModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SupportComponent build() {
      // Each check throws IllegalStateException when the matching setter was never called, while
      // the setters themselves reject null.
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSupportComponent(this);
    }
  }
}
