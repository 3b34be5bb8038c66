/*
 * Builds an injector that gives a SettingsDialog its router. The Builder must receive both a
 * FragmentModule and an AppComponent before build. inject then creates a SettingsDialogRouter from
 * the main-activity provider that the fragment module supplies, and stores it in the dialog's
 * router field.
 */
package ru.cyvatix.ui.dialogs.settings.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.ui.dialogs.settings.SettingsDialog;
import ru.cyvatix.ui.dialogs.settings.SettingsDialogRouter;
import ru.cyvatix.ui.dialogs.settings.SettingsDialog_MembersInjector;

public final class DaggerSettingsDialogComponent implements SettingsDialogComponent {
  public final FragmentModule fragmentModule;

  private DaggerSettingsDialogComponent(
      FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final SettingsDialogRouter getSettingsDialogRouter() {
    // A new router is constructed on every call, so two injected dialogs never share one router
    // instance.
    return new SettingsDialogRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  @Override
  public void inject(SettingsDialog fragment) {
    injectSettingsDialog(fragment);
  }

  public final SettingsDialog injectSettingsDialog(SettingsDialog instance) {
    SettingsDialog_MembersInjector.injectRouter(instance, getSettingsDialogRouter());
    return instance;
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected here with a NullPointerException, so build only has to catch a module
      // that was never set.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The checks run in this order, so a builder missing both values reports the missing
     * FragmentModule first.
     */
    public SettingsDialogComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsDialogComponent(fragmentModule, appComponent);
    }
  }
}
