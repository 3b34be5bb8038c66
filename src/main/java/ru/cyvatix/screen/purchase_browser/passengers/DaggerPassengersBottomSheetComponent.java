/*
 * Builds a passengers bottom sheet presenter from services held by an app-wide component and an
 * activity provider taken from a fragment module. The builder collects both dependencies: its
 * setters reject null, and build refuses to run unless both were set. The component keeps the two
 * references and creates a new presenter on every request, so presenters never share state through
 * this class.
 */
package ru.cyvatix.screen.purchase_browser.passengers;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

@SuppressWarnings("all")
public final class DaggerPassengersBottomSheetComponent implements PassengersBottomSheetComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerPassengersBottomSheetComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call constructs a new presenter. Every lookup on the app component is wrapped in
   * checkNotNull, so a null documents repository, profile storage, router or selected-passengers
   * repository throws a NullPointerException with this message instead of reaching the presenter.
   * The activity provider comes from the fragment module through its static factory method.
   */
  @Override
  public PassengersBottomSheetPresenter passengersBottomSheetPresenter() {
    return new PassengersBottomSheetPresenter(Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.selectedPassengersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(PassengersBottomSheetFragment psngrsBtmShtFrgmnt) {
  }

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
     * If either setter was never called, checkBuilderRequirement throws IllegalStateException
     * naming the missing class, so a half-configured component cannot be created.
     */
    public PassengersBottomSheetComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPassengersBottomSheetComponent(fragmentModule, appComponent);
    }
  }
}
