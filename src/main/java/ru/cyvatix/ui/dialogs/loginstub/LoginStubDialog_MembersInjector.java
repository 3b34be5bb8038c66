/*
 * Assigns a LoginStubDialogRouter to a LoginStubDialog, either from a provider in injectMembers or
 * directly through the static injectRouter, which DaggerLoginStubDialogComponent calls with a
 * router it builds itself.
 */
package ru.cyvatix.ui.dialogs.loginstub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginStubDialog_MembersInjector implements MembersInjector<LoginStubDialog> {
  private final Provider<LoginStubDialogRouter> routerProvider;

  public LoginStubDialog_MembersInjector(Provider<LoginStubDialogRouter> routerProvider) {this.routerProvider = routerProvider;}

  @Override
  public void injectMembers(LoginStubDialog instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(LoginStubDialog instance, LoginStubDialogRouter router) {
    instance.router = router;
  }
}
