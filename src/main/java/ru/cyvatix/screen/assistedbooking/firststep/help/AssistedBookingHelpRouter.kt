/*
 * Router for the help screen that starts the system dialer from the activity supplied by
 * BaseActivityProvider.
 */
package ru.cyvatix.screen.assistedbooking.firststep.help

import android.content.Intent
import android.net.Uri
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.toast.Toasts

class AssistedBookingHelpRouter(activityProvider: BaseActivityProvider) : BaseActivityRouter(activityProvider) {

    /** Opens the dialer with the support number; without a dialer a toast says so. */
    fun openDialer(phoneNumber: String) {
        // ACTION_DIAL only puts the number into the dialer; the user still places the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        // With no activity available, nothing happens and no toast is shown.
        activity()?.let { activity ->
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                Toasts.showNoCallApp(activity)
            }
        }
    }
}
