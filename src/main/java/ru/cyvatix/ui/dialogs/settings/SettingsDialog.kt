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

/**
 * Dialog that offers to open the system settings. The message, header image and header color
 * default to the camera and read-storage permission text and can be replaced through create().
 */
class SettingsDialog : AsAlertDialog() {

    private var component: SettingsDialogComponent? = null

    @Inject
    lateinit var router: SettingsDialogRouter

    /**
     * These defaults apply when the dialog is built with its plain constructor rather than through
     * create().
     */
    @StringRes
    private var messageRes = R.string.camera_and_read_storage_permission_denied_dialog_message
    @ColorRes
    private var headerBgColorRes: Int = R.color.primary
    @DrawableRes
    private var headerImageRes: Int = R.drawable.img_camera

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs in onCreate so that router is set before the positive button can be
        // clicked.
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

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        router.openSystemSettings()
    }

    private fun createComponent(): SettingsDialogComponent = DaggerSettingsDialogComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(this))
            .build()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * All three arguments are resource ids. They are stored on the instance and applied in
         * onViewCreated.
         */
        @Suppress("LongParameterList")
        fun create(
                @StringRes messageRes: Int,
                @DrawableRes headerImageRes: Int,
                @ColorRes headerBgColorRes: Int
        ): SettingsDialog {
            val dialog = SettingsDialog()
            dialog.messageRes = messageRes
            dialog.headerBgColorRes = headerBgColorRes
            dialog.headerImageRes = headerImageRes
            return dialog
        }
    }
}
