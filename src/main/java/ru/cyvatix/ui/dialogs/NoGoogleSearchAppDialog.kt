package ru.cyvatix.ui.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.ui.toast.Toasts

/**
 * Tells that voice search needs the Google app and offers to install it from the store.
 */
class NoGoogleSearchAppDialog : AsAlertDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeaderBgColor(R.color.d_blue_00BFFF)
        setHeaderImage(R.drawable.img_cat_error)
        setTitle(R.string.google_app_inv_title)
        setMessage(R.string.google_app_inv_msg)
        setPositiveBtnText(R.string.google_app_inv_install)
        setNegativeBtnText(R.string.btn_cancel)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        val activity = activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.googlequicksearchbox"))
        // Without a store app the market link has no handler, so a toast is shown instead.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            Toasts.showNoGoogleApp(activity)
        }
    }
}
