/*
 * Builds the journeys screen presenter from a ViewModule and an AppComponent, both of which the
 * Builder must receive before build. Each getJourneysPresenter call creates a new router,
 * interactor and error-string composer, and none of them is cached between calls. Dependencies
 * taken from AppComponent are null-checked only where they are used. A null from the app component
 * therefore fails with NullPointerException when the presenter is requested, not at build time.
 */
package ru.cyvatix.screen.journeys.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.screen.journeys.JourneysInteractor;
import ru.cyvatix.screen.journeys.JourneysPresenter;
import ru.cyvatix.screen.journeys.JourneysRouter;

public final class DaggerJourneysViewComponent implements JourneysViewComponent {
  public final ViewModule viewModule;

  public final AppComponent appComponent;

  private DaggerJourneysViewComponent(
      ViewModule viewModuleParam,
      AppComponent appComponentParam) {
    this.viewModule = viewModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final JourneysRouter getJourneysRouter() {
    // The router gets the main-activity provider derived from viewModule through the module's
    // factory method, plus the app-wide router from the app component.
    return new JourneysRouter(
        ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(
            viewModule),
        Preconditions.checkNotNull(
            appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  public final JourneysInteractor getJourneysInteractor() {
    // The five app-component dependencies are null-checked in argument order, and the first null
    // aborts construction with the shared message.
    return new JourneysInteractor(
        Preconditions.checkNotNull(
            appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.journeysRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.journeyDirectionsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.remoteConfigJourneysInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.deviceDataProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  public final NetworkErrorStringComposer getNetworkErrorStringComposer() {
    // deviceDataProvider is requested again here, so the interactor and the composer each make
    // their own call to appComponent.deviceDataProvider().
    return new NetworkErrorStringComposer(
        Preconditions.checkNotNull(
            appComponent.deviceDataProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public JourneysPresenter getJourneysPresenter() {
    // Arguments are evaluated left to right: router, then interactor, then composer. A null
    // appRouter is therefore reported before any interactor dependency is fetched.
    return new JourneysPresenter(
        getJourneysRouter(), getJourneysInteractor(), getNetworkErrorStringComposer());
  }

  public static final class Builder {
    public ViewModule viewModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing one throws IllegalStateException naming the class, for
     * example "ru.cyvatix.di.ViewModule must be set", and viewModule is checked first.
     */
    public JourneysViewComponent build() {
      if (viewModule == null) {
        throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerJourneysViewComponent(viewModule, appComponent);
    }

    public Builder viewModule(ViewModule viewModule) {
      // A null passed to the setter fails immediately with NullPointerException instead of later
      // in build.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
