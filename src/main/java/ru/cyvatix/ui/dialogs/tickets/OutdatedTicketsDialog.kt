/*
 * Shows a warning dialog about outdated tickets that offers to update them or to edit the search.
 * Button clicks go to an optional OutdatedTicketsDialogListener passed to create. The Dagger
 * component is built in onCreate and injects the dialog there.
 */
package ru.cyvatix.ui.dialogs.tickets

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.ui.dialogs.tickets.di.DaggerOutdatedTicketDialogComponent
import ru.cyvatix.ui.dialogs.tickets.di.OutdatedTicketDialogComponent

class OutdatedTicketsDialog : AsAlertDialog() {

    private var component: OutdatedTicketDialogComponent? = null
    @Inject
    lateinit var searchParamsRepository: SearchParamsRepository

    /**
     * The listener is held only in this field and not in the arguments. A dialog that the system
     * recreates therefore comes back with a null listener, and its buttons then run only the base
     * handling.
     */
    private var updateListener: OutdatedTicketsDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createComponent()
        component?.let {
            it.inject(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHeaderImage(R.drawable.img_confirm)
        setHeaderBgColor(R.color.d_green_30C765)
        setTitle(R.string.dialog_title_warning)
        setMessage(R.string.ticket_outdated_alert_title)
        setPositiveBtnText(R.string.ticket_outdated_alert_btn_update)
        setNegativeBtnText(R.string.ticket_outdated_alert_btn_edit)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        updateListener?.onUpdateClick()
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        updateListener?.onReturnToSearchButtonClicked()
    }

    private fun createComponent() {
        // The null check keeps an existing component, so calling this again does not build a
        // second one.
        if (component == null) {
            component = DaggerOutdatedTicketDialogComponent.builder()
                    .appComponent(AppComponent.get())
                    .fragmentModule(FragmentModule(this))
                    .build()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * The listener defaults to null, which gives a dialog whose buttons notify nobody.
         */
        fun create(listener: OutdatedTicketsDialogListener? = null): OutdatedTicketsDialog {
            val dialog = OutdatedTicketsDialog()
            dialog.updateListener = listener
            return dialog
        }
    }

    interface OutdatedTicketsDialogListener {
        fun onUpdateClick()
        fun onReturnToSearchButtonClicked()
    }
}
