/*
 * Builds an AlertDialog whose only content is an inflated loading layout showing a message and a
 * progress bar. createDialog wraps the view from createContent, which can also be called alone to
 * embed the same view elsewhere. The animate flag decides whether the bar keeps spinning or is
 * frozen.
 */
package com.calbelor.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class LoadingDialogFactory(
    private val context: Context
) {
    fun createDialog(
        content: LoadingDialogContent,
        animate: Boolean
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setView(
            createContent(
                message = content.message,
                animate = animate
            )
        )
        return builder.create()
    }

    fun createContent(
        @StringRes message: Int,
        animate: Boolean
    ): View {
        // Inflates with a null parent, so layout params on the layout's root are ignored and the
        // builder takes the view as it is.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.hl_dialog_loading, null) as View
        // The Int overload treats message as a resource id, so an id that does not resolve throws
        // Resources.NotFoundException.
        view.findViewById<TextView>(R.id.message).setText(message)
        if (!animate) {
            // A determinate bar with an indeterminate drawable shows a static progress circle
            view.findViewById<MaterialProgressBar>(R.id.gatesListWaiter).apply {
                isIndeterminate = false
                indeterminateDrawable = IndeterminateCircularProgressDrawable(view.context)
            }
        }
        return view
    }
}
