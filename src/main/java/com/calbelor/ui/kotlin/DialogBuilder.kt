/*
 * Collects a title, a message and up to two button setups, then builds an AlertDialog whose body
 * is an inflated two-button layout. Each set-up button runs its own listener and then the shared
 * OnDismissDialogListener. create() gives that listener the finished dialog, so create() should be
 * called after all configuration.
 */
package com.calbelor.ui.kotlin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.dialog.R

class DialogBuilder(private val baseBuilder: AlertDialog.Builder) {

    private var title: String? = null
    /**
     * Defaults to an empty string, so a dialog built without setMessage shows an empty message
     * view.
     */
    private var message: String = ""
    private var firstButtonBuilder: DialogButtonBuilder? = null
    private var secondButtonBuilder: DialogButtonBuilder? = null

    val context: Context = baseBuilder.context

    fun setTitle(@StringRes stringId: Int) {
        title = baseBuilder.context.getString(stringId)
    }

    fun setTitle(text: String) {
        this.title = text
    }

    fun setMessage(text: String) {
        this.message = text
    }

    /**
     * Each call replaces any earlier first-button setup instead of merging with it.
     */
    fun firstButton(func: DialogButtonBuilder.() -> Unit) {
        firstButtonBuilder = DialogButtonBuilder(context.resources).apply(func)
    }

    fun secondButton(func: DialogButtonBuilder.() -> Unit) {
        secondButtonBuilder = DialogButtonBuilder(context.resources).apply(func)
    }

    fun create(): AlertDialog {
        // The custom title view is inflated only when a title was set. Otherwise the base builder
        // gets no title.
        title?.let {
            val titleView = (baseBuilder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_dialog_title, null) as TextView
            baseBuilder.setCustomTitle(titleView.also { view -> view.text = it })
        }
        val listener = OnDismissDialogListener()
        baseBuilder.setView((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.hl_dialog_twobutton, null)
            .apply {
                findViewById<TextView>(R.id.message).text = message
                createButton(R.id.first_btn, listener, firstButtonBuilder)
                createButton(R.id.second_btn, listener, secondButtonBuilder)
            })
        // The click handlers were wired before the dialog existed. The listener gets the dialog
        // here, after create(), and before the caller can show it.
        return baseBuilder.create()
            .also { listener.dialog = it }
    }

    /**
     * The button is hidden first, so a null builder leaves it GONE. With a builder, the button
     * gets its text and a click handler that calls the builder's listener before the dismiss
     * listener, and then becomes visible.
     */
    fun View.createButton(buttonId: Int,
                          dismissDialogListener: OnDismissDialogListener,
                          builder: DialogButtonBuilder?): TextView =
        findViewById<TextView>(buttonId)
            .apply { visibility = View.GONE }
            .also { button ->
                builder?.let {
                    button.text = it.buttonText
                    button.setOnClickListener { view ->
                        it.buttonListener?.invoke()
                        dismissDialogListener.onClick(view)
                    }
                    button.visibility = View.VISIBLE
                }
            }
}
