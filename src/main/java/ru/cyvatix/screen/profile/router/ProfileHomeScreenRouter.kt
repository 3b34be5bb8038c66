/*
 * Handles navigation from the profile home screen. Overlays and the bottom sheet go through
 * AppRouter. Document details and the confirmation dialog need the current activity from the base
 * router, so nothing happens when there is no activity.
 */
package ru.cyvatix.screen.profile.router

import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.CloseOverlayEvent
import com.ixdelia.navigation.NavigationEvent
import io.reactivex.Observable
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.contacts.ContactsFragment
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.screen.profile.boomerangpromo.BoomerangPromoFragment
import ru.cyvatix.ui.dialogs.ConfirmationDialog

class ProfileHomeScreenRouter(activityProvider: BaseActivityProvider, private val appRouter: AppRouter) : BaseActivityRouter(activityProvider) {

    /**
     * Only CloseOverlayEvent instances pass the filter, but the stream keeps the NavigationEvent
     * type, so subscribers receive the base type.
     */
    fun observeOverlayClosed(): Observable<NavigationEvent> {
        return appRouter.observeNavigationEvents().filter { navigationEvent -> navigationEvent is CloseOverlayEvent }
    }

    fun showDocumentDetails(documentId: Int) {
        activity()?.let {
            DocumentCreationActivity.create(it, documentId)
        }
    }

    /**
     * The listener is handed to the ConfirmationDialog. If there is no activity or no dialog
     * delegate, no dialog is created and the listener is never passed on.
     */
    fun showPassengerRemoveWarningDialog(listener: () -> Unit) {
        activity()?.dialogDelegate?.createDialog(
            ConfirmationDialog.create(
                R.string.remove_passenger_warning,
                R.drawable.img_confirm,
                R.color.d_blue_00BFFF,
                listener
            )
        )
    }

    /**
     * This opens the same overlay, with the same argument, as ProfileRouter.showLoginFragment.
     */
    fun showLoginFragment() {
        appRouter.openOverlay(LoginFragment.create("profile"))
    }

    fun showContactsEditScreen() {
        appRouter.openOverlay(ContactsFragment())
    }

    fun openBoomerangPromoScreen() {
        appRouter.openModalBottomSheet(BoomerangPromoFragment())
    }
}
