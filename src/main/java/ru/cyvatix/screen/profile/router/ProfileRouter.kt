/*
 * Routes the profile screen's actions through AppRouter and wraps logout in a Completable. Logout
 * reads the activity when logout() is called, not when the Completable is subscribed. If there is
 * no activity at that moment, it returns an already-complete Completable that skips both the
 * social logout and the stats call.
 */
package ru.cyvatix.screen.profile.router

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.logout
import com.ixdelia.navigation.AppRouter
import io.reactivex.Completable
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.DiscoveryTab
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.auth.LoginStatsInteractor
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.contacts.ContactsFragment

class ProfileRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val loginStatsInteractor: LoginStatsInteractor
) : BaseActivityRouter(activityProvider) {

    fun showLoginFragment() {
        appRouter.openOverlay(LoginFragment.create("profile"))
    }

    fun showAirportsSelector() {
        // Every open overlay is closed first, so the airport selector opens on its own rather than
        // stacked on others.
        appRouter.closeAllOverlays()

        appRouter.openOverlay(SelectAirportFragment.newInstance(303, arrayOf("city"), null))
    }

    fun logout(socialNetwork: SocialNetwork?): Completable {
        val activity = activity()

        return if (activity != null) {
            // The action runs only on subscription, on whichever scheduler the caller picks. The
            // social-network logout happens only when a network is given, but onLogout is recorded
            // in both cases.
            Completable.fromAction {
                if (socialNetwork != null) {
                    logout(socialNetwork, activity)
                }
                loginStatsInteractor.onLogout()
            }
        } else {
            Completable.complete()
        }
    }

    fun clearJourneysBackStack() {
        appRouter.clearTabBackStack(DiscoveryTab)
    }

    fun showContactsEditScreen() {
        appRouter.openOverlay(ContactsFragment())
    }
}
