/*
 * Supplies LoginPresenter instances to Dagger through its Factory interface by handing
 * construction to LoginModule. The constructor and the static create only store the module and six
 * providers, and nothing is resolved until get() runs. Each get() call asks every provider for a
 * value, then passes those values and the module to the static provideLoginPresenter. That method
 * calls module.provideLoginPresenter and turns a null result into an exception. The same static
 * method can be called directly when the dependencies are already in hand.
 */
package ru.cyvatix.screen.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.screen.auth.LoginPresenter;
import ru.cyvatix.screen.auth.LoginRouter;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * Module whose provideLoginPresenter builds the presenter; the same module instance serves every
   * get() call.
   */
  public final LoginModule module;

  /**
   * The six providers are held unresolved, so creating this factory builds none of the router,
   * interactors, locator or error composer.
   */
  public final Provider<LoginRouter> loginRouterProvider;

  public final Provider<LoginInteractor> loginInteractorProvider;

  public final Provider<SocialNetworkInteractor> socialNetworkInteractorProvider;

  public final Provider<LoginStatsInteractor> statsInteractorProvider;

  public final Provider<SocialNetworksLocator> socialNetworksLocatorProvider;

  public final Provider<NetworkErrorStringComposer> errorStringComposerProvider;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module,
      Provider<LoginRouter> loginRouterProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<SocialNetworkInteractor> socialNetworkInteractorProvider,
      Provider<LoginStatsInteractor> statsInteractorProvider,
      Provider<SocialNetworksLocator> socialNetworksLocatorProvider,
      Provider<NetworkErrorStringComposer> errorStringComposerProvider) {
    this.module = module;
    this.loginRouterProvider = loginRouterProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.socialNetworkInteractorProvider = socialNetworkInteractorProvider;
    this.statsInteractorProvider = statsInteractorProvider;
    this.socialNetworksLocatorProvider = socialNetworksLocatorProvider;
    this.errorStringComposerProvider = errorStringComposerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Providers are queried in parameter order on every call, so whether a caller sees fresh or
    // shared dependencies depends on each provider, not on this factory.
    return
        provideLoginPresenter(
            module,
            loginRouterProvider.get(),
            loginInteractorProvider.get(),
            socialNetworkInteractorProvider.get(),
            statsInteractorProvider.get(),
            socialNetworksLocatorProvider.get(),
            errorStringComposerProvider.get());
  }

  public static LoginModule_ProvideLoginPresenterFactory create(
      LoginModule module,
      Provider<LoginRouter> loginRouterProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<SocialNetworkInteractor> socialNetworkInteractorProvider,
      Provider<LoginStatsInteractor> statsInteractorProvider,
      Provider<SocialNetworksLocator> socialNetworksLocatorProvider,
      Provider<NetworkErrorStringComposer> errorStringComposerProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(
        module,
        loginRouterProvider,
        loginInteractorProvider,
        socialNetworkInteractorProvider,
        statsInteractorProvider,
        socialNetworksLocatorProvider,
        errorStringComposerProvider);
  }

  /**
   * Static path that skips the providers and takes ready values; get() also goes through it.
   */
  public static LoginPresenter provideLoginPresenter(
      LoginModule module,
      LoginRouter loginRouter,
      LoginInteractor loginInteractor,
      SocialNetworkInteractor socialNetworkInteractor,
      LoginStatsInteractor statsInteractor,
      SocialNetworksLocator socialNetworksLocator,
      NetworkErrorStringComposer errorStringComposer) {
    LoginPresenter presenter =
        module.provideLoginPresenter(
            loginRouter,
            loginInteractor,
            socialNetworkInteractor,
            statsInteractor,
            socialNetworksLocator,
            errorStringComposer);
    // A null from the module method raises NullPointerException with this message, so get() never
    // returns null.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
