/*
 * Creates InformationPresenter instances from services in an AppComponent plus values supplied by
 * a ProfileModule and a ViewModule; the Builder must receive all three before build(). Each
 * getPresenter call builds a new InformationRouter that bundles build info, a profile screen from
 * ProfileModule, the app router, the main-activity provider from ViewModule and app statistics.
 * asAppStatistics is fetched twice per presenter, once for the router and once for the presenter
 * itself, so each receives whatever AppComponent returns on its own fetch.
 */
package ru.cyvatix.screen.information;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.profile.dependency.ProfileModule;
import ru.cyvatix.screen.profile.dependency.ProfileModule_ProvideProfileScreenFactory;

public final class DaggerInformationComponent implements InformationComponent {
  public final AppComponent appComponent;

  public final ProfileModule profileModule;

  public final ViewModule viewModule;

  private DaggerInformationComponent(ViewModule viewModuleParam, ProfileModule profileModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.profileModule = profileModuleParam;
    this.viewModule = viewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The five arguments are positional, mixing null-checked AppComponent values with the two values
   * produced by the modules' provide methods.
   */
  public final InformationRouter getInformationRouter() {
    return new InformationRouter(Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), ProfileModule_ProvideProfileScreenFactory.provideProfileScreen(profileModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public InformationPresenter getPresenter() {
    return new InformationPresenter(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), getInformationRouter(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public ViewModule viewModule;

    public ProfileModule profileModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The checks run in the order viewModule, profileModule, appComponent, so when several are
     * unset only the first missing one is reported, through IllegalStateException.
     */
    public InformationComponent build() {
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      Preconditions.checkBuilderRequirement(profileModule, ProfileModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInformationComponent(viewModule, profileModule, appComponent);
    }
  }
}
