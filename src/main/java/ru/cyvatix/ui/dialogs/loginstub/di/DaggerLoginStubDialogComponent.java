/*
 * Supplies a LoginStubDialog with its router, built from an AppComponent and a FragmentModule that
 * must both be passed to the Builder before build(). Each call to getLoginStubDialogRouter
 * constructs a new router, so no router instance is cached. inject routes through
 * injectLoginStubDialog into LoginStubDialog_MembersInjector's static setter.
 */
package ru.cyvatix.ui.dialogs.loginstub.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog;
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialogRouter;
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog_MembersInjector;

public final class DaggerLoginStubDialogComponent implements LoginStubDialogComponent {
  public final AppComponent appComponent;

  public final FragmentModule fragmentModule;

  private DaggerLoginStubDialogComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Combines the fragment's main-activity provider with the app-level router; a null appRouter
   * throws a NullPointerException with the given message before the router is made.
   */
  public final LoginStubDialogRouter getLoginStubDialogRouter() {
    return new LoginStubDialogRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns the same instance it was given, after its router field is set.
   */
  public final LoginStubDialog injectLoginStubDialog(LoginStubDialog instance) {
    LoginStubDialog_MembersInjector.injectRouter(instance, getLoginStubDialogRouter());
    return instance;
  }

  @Override
  public void inject(LoginStubDialog loginStubDialog) {
    injectLoginStubDialog(loginStubDialog);
  }

  /**
   * Both inputs are required: each setter rejects null right away, and build() fails with an
   * IllegalStateException that names the class when either input was never set.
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

    public LoginStubDialogComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginStubDialogComponent(fragmentModule, appComponent);
    }
  }
}
