/*
 * Dagger component that wires the airlines screen by hand. Every getter builds new objects on each
 * call, so every airlinesPresenter() call returns a fresh presenter with its own interactor,
 * router and subject composer. App-wide dependencies come from AppComponent and are null-checked.
 * The activity provider comes from ViewModule through its generated factory. The Builder must
 * receive both modules before build() succeeds.
 */
package ru.cyvatix.screen.airlines.dependency;

import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.BusProvider;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository;
import ru.cyvatix.screen.airlines.interactor.AirlinesInteractor;
import ru.cyvatix.screen.airlines.presenter.AirlinesPresenter;
import ru.cyvatix.screen.airlines.router.AirlinesRouter;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.email.FeedbackSubjectComposer;

public final class DaggerAirlinesComponent implements AirlinesComponent {
  public final ViewModule viewModule;

  public final AppComponent appComponent;

  private DaggerAirlinesComponent(ViewModule viewModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final AirlinesInteractor getAirlinesInteractor() {
    // checkNotNull throws a NullPointerException with this message if the app component returns
    // null.
    AirlinesInfoRepository repository = Preconditions.checkNotNull(appComponent.airlinesInfoRepository(), "Cannot return null from a non-@Nullable component method");
    return new
        AirlinesInteractor(repository);
  }

  public final FeedbackSubjectComposer getFeedbackSubjectComposer() {
    DeviceDataProvider deviceDataProvider = Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    return new
        FeedbackSubjectComposer(deviceDataProvider);
  }

  public final AirlinesRouter getAirlinesRouter() {
    // The activity provider is obtained from the view module through its static factory method
    // rather than from the app component.
    BaseActivityProvider activityProvider = ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule);
    AppRouter appRouter = Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    FeedbackEmailComposer emailComposer = Preconditions.checkNotNull(appComponent.emailComposer(), "Cannot return null from a non-@Nullable component method");
    // getFeedbackSubjectComposer is called here, so each router gets its own new composer.
    return new
        AirlinesRouter(activityProvider, appRouter, emailComposer, getFeedbackSubjectComposer());
  }

  @Override
  public AirlinesPresenter airlinesPresenter() {
    AirlinesInteractor airlinesInteractor = getAirlinesInteractor();
    AirlinesRouter airlinesRouter = getAirlinesRouter();
    BusProvider eventBus = Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
    return new
        AirlinesPresenter(airlinesInteractor, airlinesRouter, eventBus);
  }

  public static final class Builder {
    public ViewModule viewModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder viewModule(ViewModule viewModule) {
      // A null module is rejected right away with a NullPointerException instead of failing later
      // in build().
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AirlinesComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the module class if its
      // setter was never called.
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAirlinesComponent(viewModule, appComponent);
    }
  }
}
