/*
 * Shows an alert dialog that sends the user to the system settings, with a message, header image
 * and header color chosen by the caller. The three resource ids travel in the fragment arguments
 * and are read in onCreate, where the router is also injected. onViewCreated then applies them,
 * and the positive button hands off to the router.
 */
package ru.cyvatix.ui.dialogs.settings

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.ui.dialogs.settings.di.DaggerSettingsDialogComponent
import ru.cyvatix.ui.dialogs.settings.di.SettingsDialogComponent

class SettingsDialog : AsAlertDialog() {

    private var component: SettingsDialogComponent? = null

    @Inject
    lateinit var router: SettingsDialogRouter

    /**
     * These defaults apply only when the dialog has no arguments, for example when it is built
     * with the constructor instead of create.
     */
    @StringRes
    private var messageRes = R.string.camera_and_read_storage_permission_denied_dialog_message
    @ColorRes
    private var headerBgColorRes: Int = R.color.primary
    @DrawableRes
    private var headerImageRes: Int = R.drawable.img_camera

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so an arguments bundle that lacks one of
        // these keys replaces its default with 0.
        arguments?.let {
            messageRes = it.getInt(EXTRA_MESSAGE_RES)
            headerImageRes = it.getInt(EXTRA_HEADER_IMAGE_RES)
            headerBgColorRes = it.getInt(EXTRA_HEADER_BG_COLOR_RES)
        }

        // The router must be injected here because onPositiveButtonClick uses the lateinit field.
        component = createComponent()
        component?.let {
            it.inject(this)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        component = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.settings_dialog_title)
        setMessage(messageRes)
        setHeaderImage(headerImageRes)
        setHeaderBgColor(headerBgColorRes)
        setPositiveBtnText(R.string.open_settings)
        setNegativeBtnText(R.string.btn_cancel)
    }

    /**
     * The base click handling runs first, then the router opens the system settings.
     */
    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        router.openSystemSettings()
    }

    /**
     * Besides the app component, the builder gets a FragmentModule wrapping this dialog.
     */
    private fun createComponent(): SettingsDialogComponent = DaggerSettingsDialogComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(this))
            .build()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * These are the Bundle keys that create writes and onCreate reads back.
         */
        private const val EXTRA_MESSAGE_RES = "message_res"
        private const val EXTRA_HEADER_IMAGE_RES = "header_image_res"
        private const val EXTRA_HEADER_BG_COLOR_RES = "header_bg_color_res"

        /**
         * All three arguments are resource ids. They are kept in the fragment's arguments, so a
         * recreated dialog still has them, read back in onCreate and applied in onViewCreated.
         */
        @Suppress("LongParameterList")
        fun create(
                @StringRes messageRes: Int,
                @DrawableRes headerImageRes: Int,
                @ColorRes headerBgColorRes: Int
        ): SettingsDialog {
            val dialog = SettingsDialog()
            dialog.arguments = Bundle().apply {
                putInt(EXTRA_MESSAGE_RES, messageRes)
                putInt(EXTRA_HEADER_IMAGE_RES, headerImageRes)
                putInt(EXTRA_HEADER_BG_COLOR_RES, headerBgColorRes)
            }
            return dialog
        }
    }
}
