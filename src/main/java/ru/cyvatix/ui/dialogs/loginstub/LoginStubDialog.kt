/*
 * Shows a login prompt whose content depends on an integer type read from the arguments. onCreate
 * reads the type and referring screen, then builds a Dagger component that injects the router.
 * onViewCreated sets the shared header and buttons, then picks one content variant. The positive
 * button asks the router to open the login screen. Every dismissal, including one from the close
 * button, runs the optional close callback.
 */
package ru.cyvatix.ui.dialogs.loginstub

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.subscriptions.ab.SubscriptionResourcesProvider
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.ui.dialogs.loginstub.di.DaggerLoginStubDialogComponent
import ru.cyvatix.ui.dialogs.loginstub.di.LoginStubDialogComponent
import ru.cyvatix.utils.extentions.toPx

class LoginStubDialog : AsAlertDialog() {

    @Inject
    lateinit var router: LoginStubDialogRouter

    /**
     * Defaults to 0, so a dialog without arguments shows the direction content.
     */
    private var type = 0
    private var component: LoginStubDialogComponent? = null
    private var onDialogClose: (() -> Unit)? = null
    /**
     * Used when the arguments carry no referring screen. It is passed unchanged to the login
     * screen.
     */
    private var referringScreen: String = "favourites"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(EXTRA_TYPE)
            // The current value is the fallback, so a missing key keeps "favourites".
            referringScreen = it.getString(EXTRA_REFERRING_SCREEN, referringScreen)
        }
        // Injection must finish before any click, because the button handlers use the lateinit
        // router.
        component = createComponent().also { it.inject(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the component with the dialog; injection happens only once, in onCreate.
        component = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpContent()
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        router.openLoginScreen(referringScreen)
    }

    override fun onNegativeButtonClick() {
        // onDialogClose runs from onDismiss, which the dismissal here leads to.
        super.onNegativeButtonClick()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // The callback is kept only in a field, so after recreation it is null and dismissal does
        // nothing extra.
        onDialogClose?.invoke()
    }

    fun setUpContent() {
        setHeaderBgColor(R.color.d_blue_00BFFF)
        setHeaderImage(SubscriptionResourcesProvider.placeHolderIcon)
        setPositiveBtnText(getString(R.string.login))
        setNegativeBtnText(getString(R.string.label_close))

        // Values outside 0 to 4 match no branch. The dialog then keeps the shared header and
        // buttons but gets no title or message.
        when (type) {
            0 -> setDirectionContent()
            1 -> setTicketContent()
            2 -> setDocumentContent()
            3 -> setPriceMapContent()
            4 -> setJourneyContent()
        }
    }

    fun setTicketContent() {
        // Enlarges the header image view to toPx(85) in each dimension. requestLayout is needed
        // for the new size to take effect.
        with(rootView.findViewById<AppCompatImageView>(R.id.ivHeaderImage)) {
            layoutParams.width = toPx(85).toInt()
            layoutParams.height = toPx(85).toInt()
            requestLayout()
        }
        // Sets the same placeholder as setUpContent. It is repeated after the resize.
        setHeaderImage(SubscriptionResourcesProvider.placeHolderIcon)
        setTitle(SubscriptionResourcesProvider.loginTicketStubTitle)
        setMessage(SubscriptionResourcesProvider.loginTicketStubText)
    }

    fun setDirectionContent() {
        with(rootView.findViewById<AppCompatImageView>(R.id.ivHeaderImage)) {
            layoutParams.width = toPx(85).toInt()
            layoutParams.height = toPx(85).toInt()
            requestLayout()
        }
        setHeaderImage(SubscriptionResourcesProvider.placeHolderIcon)
        setTitle(SubscriptionResourcesProvider.loginDirectionStubTitle)
        setMessage(SubscriptionResourcesProvider.loginDirectionStubText)
    }

    fun setDocumentContent() {
        setHeaderImage(R.drawable.img_docs)
        setTitle(getString(R.string.login_dialog_title_document))
        setMessage(getString(R.string.login_dialog_content_document))
    }

    fun setPriceMapContent() {
        setHeaderImage(R.drawable.img_airplane)
        setTitle(getString(R.string.discover_login_dialog_title))
        setMessage(getString(R.string.discover_login_dialog_text))
    }

    /**
     * Uses the same image, title and text as the price map content, so types 3 and 4 look
     * identical.
     */
    fun setJourneyContent() {
        setHeaderImage(R.drawable.img_airplane)
        setTitle(getString(R.string.discover_login_dialog_title))
        setMessage(getString(R.string.discover_login_dialog_text))
    }

    /**
     * Built with the app component and a fragment module for this dialog, as
     * LoginStubDialogComponent declares.
     */
    fun createComponent(): LoginStubDialogComponent {
        return DaggerLoginStubDialogComponent.builder()
                .appComponent(AppComponent.get())
                .fragmentModule(FragmentModule(this))
                .build()
    }

    companion object Factory {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_REFERRING_SCREEN = "referring_screen"

        /**
         * The type and the referring screen are kept in the arguments, so a recreated dialog still
         * has them; onDialogClose lives only in a field.
         */
        fun create(
            type: Int,
            referringScreen: String,
            onDialogClose: (() -> Unit)? = null
        ) = LoginStubDialog().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_TYPE, type)
                putString(EXTRA_REFERRING_SCREEN, referringScreen)
            }
            this.onDialogClose = onDialogClose
        }
    }
}
