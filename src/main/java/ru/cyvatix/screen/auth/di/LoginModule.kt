/*
 * Supplies the login screen's WorkerScope bindings: the social login client, the presenter and the
 * interactor that lists social networks. The presenter gets its interactor from
 * provideSocialNetworkInteractor, which picks an implementation by feature flag. Its router, login
 * and stats interactors, locator and error composer come from elsewhere in the graph.
 */
package ru.cyvatix.screen.auth.di

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.socialauth.api.RxSocialLogin
import dagger.Module
import dagger.Provides
import ru.cyvatix.network.NetworkErrorStringComposer
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.screen.auth.LoginPresenter
import ru.cyvatix.screen.auth.LoginRouter
import ru.cyvatix.screen.auth.LoginStatsInteractor
import ru.cyvatix.screen.auth.SocialNetworksLocator
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractorNew
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractorOld
import ru.cyvatix.source.DeviceDataProvider

@Module
class LoginModule {

    @Provides
    @WorkerScope
    fun provideRxSocialLogin(): RxSocialLogin {
        return RxSocialLogin()
    }

    @Provides
    @WorkerScope
    fun provideLoginPresenter(
        loginRouter: LoginRouter,
        loginInteractor: LoginInteractor,
        socialNetworkInteractor: SocialNetworkInteractor,
        statsInteractor: LoginStatsInteractor,
        socialNetworksLocator: SocialNetworksLocator,
        errorStringComposer: NetworkErrorStringComposer
    ): LoginPresenter {
        // The presenter's constructor takes the locator before the stats interactor, the reverse
        // of this method's parameter order.
        return LoginPresenter(
            loginRouter, loginInteractor, socialNetworkInteractor, socialNetworksLocator,
            statsInteractor, errorStringComposer
        )
    }

    @Provides
    @WorkerScope
    fun provideSocialNetworkInteractor(
        deviceDataProvider: DeviceDataProvider,
        localeRepository: LocaleRepository,
        featureFlagsRepository: FeatureFlagsRepository
    ): SocialNetworkInteractor {
        // Because the binding is scoped, the flag is read once per component instance. With
        // REORDER_AUTH_VARIANTS on, the list follows locale and installed apps; otherwise it
        // follows the build.
        return if (featureFlagsRepository.isEnabled(FeatureFlag.REORDER_AUTH_VARIANTS)) {
            SocialNetworkInteractorNew(deviceDataProvider, localeRepository)
        } else {
            SocialNetworkInteractorOld(deviceDataProvider)
        }
    }
}
