/*
 * Injects an RxSocialLogin into an existing LoginFragment by resolving one stored provider inside
 * injectMembers.
 */
package ru.cyvatix.screen.auth;

import com.ixdelia.core.socialauth.api.RxSocialLogin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<RxSocialLogin> rxSocialLoginProvider;

  public LoginFragment_MembersInjector(Provider<RxSocialLogin> rxSocialLoginProvider) {
    this.rxSocialLoginProvider = rxSocialLoginProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectRxSocialLogin(instance, rxSocialLoginProvider.get());}

  /**
   * Assigns the fragment's field directly, so the field must be visible from this package. Calling
   * it again replaces the previous value.
   */
  public static void injectRxSocialLogin(LoginFragment instance, RxSocialLogin rxSocialLogin) {
    instance.rxSocialLogin = rxSocialLogin;
  }}
