/*
 * Handles navigation for the direction subscriptions screen. It opens a direction's ticket
 * subscriptions, goes back, shows login as an overlay, and shows the sorting and
 * removal-confirmation dialogs. Screens open through AppRouter. Back navigation and dialogs need
 * the current activity, and when activity() is null they do nothing.
 */
package ru.cyvatix.screen.subscriptions.router

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.navigation.AppRouter

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.subscriptions.view.LegacyTicketSubscriptionsFragment
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsFragment
import ru.cyvatix.ui.dialogs.ConfirmationDialog
import ru.cyvatix.ui.dialogs.DirectionsSortingDialog

class DirectionSubscriptionsRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val featureFlagsRepository: FeatureFlagsRepository
) : BaseActivityRouter(activityProvider) {

    /**
     * The SUBSCRIPTIONS_REDESIGN flag is read on each call, so the fragment chosen follows the
     * flag at that moment; both fragments get the same directionId.
     */
    fun showTicketSubscriptions(directionId: String) {
        appRouter.openScreen(
            if (featureFlagsRepository.isEnabled(FeatureFlag.SUBSCRIPTIONS_REDESIGN)) {
                TicketSubscriptionsFragment.getInstance(directionId)
            } else {
                LegacyTicketSubscriptionsFragment.getInstance(directionId)
            }
        )
    }

    /**
     * Goes through the activity's own back handling rather than AppRouter, so where it lands
     * depends on the back stack at that time.
     */
    fun returnToSearchForm() {
        activity()?.onBackPressed()
    }

    fun openLoginScreen() {
        // Login opens as an overlay on top of the current screen instead of being pushed as a
        // screen.
        appRouter.openOverlay(LoginFragment.Factory.create("favourites"))
    }

    /**
     * The dialog gets the current selection and reports changes to listener; with no activity or
     * no dialogDelegate nothing is shown.
     */
    fun showSortingDialog(selectedSorting: Int, listener: DirectionsSortingDialog.OnSortingChangedListener) {
        activity()?.let {
            it.dialogDelegate?.createDialog(DirectionsSortingDialog.Factory.create(selectedSorting, listener))
        }
    }

    /**
     * listener runs only if the dialog is shown and confirmed; with no activity or dialogDelegate
     * it never runs.
     */
    fun showRemoveDirectionConfirmDialog(listener: () -> Unit) {
        activity()?.let {
            it.dialogDelegate?.createDialog(
                ConfirmationDialog.create(
                    R.string.warning_remove_direction_dialog_content,
                    R.drawable.img_confirm,
                    R.color.d_blue_00BFFF,
                    listener
                )
            )
        }
    }
}
