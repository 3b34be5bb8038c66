/*
 * Hands Dagger the RxSocialLogin from LoginModule.provideRxSocialLogin, which takes no
 * dependencies; get() and the static provideRxSocialLogin both use that module call and reject a
 * null result.
 */
package ru.cyvatix.screen.auth.di;

import com.ixdelia.core.socialauth.api.RxSocialLogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideRxSocialLoginFactory implements Factory<RxSocialLogin> {
  public final LoginModule module;

  public LoginModule_ProvideRxSocialLoginFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public RxSocialLogin get() {
    return provideRxSocialLogin(module);
  }

  public static LoginModule_ProvideRxSocialLoginFactory create(LoginModule module) {
    return new LoginModule_ProvideRxSocialLoginFactory(module);
  }

  public static RxSocialLogin provideRxSocialLogin(LoginModule module) {
    RxSocialLogin login = module.provideRxSocialLogin();
    // Throws NullPointerException with this message instead of returning a null login.
    Preconditions.checkNotNull(login, "Cannot return null from a non-@Nullable @Provides method");
    return login;
  }
}
