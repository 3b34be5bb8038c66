/*
 * Creates RegionalSettingsViewDelegate instances from an AppRouter provider and a presenter
 * provider. Each get() asks both providers again, so how the presenter is shared depends on how
 * its provider is scoped; when that provider is a RegionalSettingsPresenter_Factory, every
 * delegate gets its own new presenter.
 */
package ru.cyvatix.ui.dialogs.regions;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionalSettingsViewDelegate_Factory implements Factory<RegionalSettingsViewDelegate> {
  public final Provider<AppRouter> appRouterProvider;

  public final Provider<RegionalSettingsPresenter> presenterProvider;

  public RegionalSettingsViewDelegate_Factory(Provider<AppRouter> appRouterProvider,
      Provider<RegionalSettingsPresenter> presenterProvider) {
    this.appRouterProvider = appRouterProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RegionalSettingsViewDelegate get() {
    // The router comes first and the presenter second, matching the delegate constructor's
    // parameter order.
    return new RegionalSettingsViewDelegate(appRouterProvider.get(), presenterProvider.get());
  }

  public static RegionalSettingsViewDelegate_Factory create(
      Provider<AppRouter> appRouterProvider, Provider<RegionalSettingsPresenter> presenterProvider) {
    return new RegionalSettingsViewDelegate_Factory(appRouterProvider, presenterProvider);
  }
}
