package ru.cyvatix.screen.documents.router

import com.ixdelia.navigation.AppRouter
import com.tbruyelle.rxpermissions2.RxPermissions
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.repositories.countries.Country
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.screen.documents.countrypicker.CountryPickerFragment
import ru.cyvatix.ui.dialogs.ConfirmationDialog
import ru.cyvatix.ui.dialogs.passanger.CloseWarningDialog

/**
 * Dialogs of the passenger document screens. Nothing shows without an attached activity.
 */
class DocumentDetailsRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val rxPermissions: RxPermissions
) : BaseActivityRouter(activityProvider) {

    /**
     * Asks before leaving a document with unsaved changes.
     */
    fun showWarningDialog() {
        activity()?.dialogDelegate?.createDialog(CloseWarningDialog())
    }

    fun showPassengerDeleteConfirmDialog(listener: () -> Unit) {
        activity()?.dialogDelegate?.createDialog(
            ConfirmationDialog.create(R.string.remove_passenger_warning, R.drawable.img_confirm, R.color.d_blue_00BFFF, listener)
        )
    }

    /**
     * The citizenship list; the chosen country is handed back. The document screen has its own
     * activity, which shows the list in its bottom sheet.
     */
    fun showCountryPicker(onCountrySelected: (Country) -> Unit) {
        val picker = CountryPickerFragment.create(onCountrySelected)
        (activity() as? DocumentCreationActivity)?.let { it.openBottomSheet(picker, it.getString(R.string.citizenship), null) }
            ?: appRouter.openOverlay(picker)
    }
}
