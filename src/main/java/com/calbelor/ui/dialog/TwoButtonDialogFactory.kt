/*
 * Builds a two-button AlertDialog from a TwoButtonDialogContent. createTitle inflates a TextView
 * that replaces the standard title. createContent inflates the body, fills in the message and
 * passes the button texts and listeners to configureButtons. The buttons are views inside the
 * layout, not AlertDialog's own buttons, so nothing here dismisses the dialog on a click; the
 * listeners have to do that. The helpers are public and can build the same views outside a dialog.
 */
package com.calbelor.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

class TwoButtonDialogFactory(
    private val context: Context
) {
    fun createDialog(
        content: TwoButtonDialogContent
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setCustomTitle(
            createTitle(
                title = content.title
            )
        )
        builder.setView(
            createContent(
                content = content
            )
        )
        return builder.create()
    }

    fun createContent(
        content: TwoButtonDialogContent
    ): View {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.hl_dialog_twobutton, null) as View
        val messageView = view.findViewById<TextView>(R.id.message)

        // A message resource takes precedence over plain message text
        when {
            content.message != null -> messageView.setText(content.message)
            // This branch runs only when message is null. If messageText is also null, neither
            // branch runs and the message view keeps the text from the layout.
            content.messageText != null -> messageView.text = content.messageText
        }

        configureButtons(
            dialogView = view,
            firstBtnTxtId = content.firstBtnTxtId,
            secondBtnTxtId = content.secondBtnTxtId,
            firstBtnClickListener = content.firstBtnClickListener,
            secondBtnClickListener = content.secondBtnClickListener
        )
        return view
    }

    /**
     * Returns the second button so the caller can adjust it further; the first button can only be
     * reached again through dialogView.
     */
    fun configureButtons(
        dialogView: View,
        @StringRes firstBtnTxtId: Int,
        @StringRes secondBtnTxtId: Int,
        firstBtnClickListener: View.OnClickListener,
        secondBtnClickListener: View.OnClickListener
    ): TextView {
        dialogView.findViewById<TextView>(R.id.first_btn).apply {
            setText(firstBtnTxtId)
            setOnClickListener(firstBtnClickListener)
        }
        return dialogView.findViewById<TextView>(R.id.second_btn).apply {
            setText(secondBtnTxtId)
            setOnClickListener(secondBtnClickListener)
        }
    }

    /**
     * The inflated root is cast to TextView, so hl_dialog_title must have a TextView as its root
     * or a ClassCastException is thrown.
     */
    fun createTitle(
        @StringRes title: Int
    ) = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.hl_dialog_title, null)
        .let { it as TextView }
        .apply {
            setText(title)
        }
}
