/*
 * Opens the document screen and shows the passenger-removal confirmation dialog, each only when
 * the provider currently yields an activity; otherwise the call does nothing.
 */
package ru.cyvatix.screen.documents.router

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.ui.dialogs.ConfirmationDialog

class DocumentsRouter(activityProvider: BaseActivityProvider) : BaseActivityRouter(activityProvider) {

    /**
     * The default -1 is the same no-id value DocumentCreationFragment checks to hide its remove
     * button.
     */
    fun showDocumentDetails(documentId: Int = -1) {
        activity()?.let { DocumentCreationActivity.create(it, documentId) }
    }

    fun showPassengerRemoveWarningDialog(listener: () -> Unit) {
        activity()?.dialogDelegate?.let {
            it.createDialog(ConfirmationDialog.create(R.string.remove_passenger_warning, R.drawable.img_confirm,
                R.color.d_blue_00BFFF, listener))
        }
    }
}
