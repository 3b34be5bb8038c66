package ru.cyvatix.ui.dialogs.settings;

import dagger.MembersInjector;

/**
 * injectMembers always throws, so the router is set only through injectRouter.
 */
public final class SettingsDialog_MembersInjector implements MembersInjector<SettingsDialog> {
  @Override
  public void injectMembers(SettingsDialog instance) {
    // Members are injected through the component via the static inject method.
    throw new UnsupportedOperationException();
  }

  /**
   * Injects the {@code ru.cyvatix.ui.dialogs.settings.SettingsDialog.router} field.
   */
  public static void injectRouter(SettingsDialog instance, SettingsDialogRouter router) {
    // Plain assignment; the router comes from the component, one new instance per injection.
    instance.router = router;
  }
}
