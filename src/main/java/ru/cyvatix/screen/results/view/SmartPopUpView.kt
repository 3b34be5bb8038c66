/*
 * Pop-up card with a title, a message and three buttons whose clicks are forwarded to an optional
 * listener. Click handlers are attached once the view's children exist in onFinishInflate. Each
 * click first passes a shared double-click check, and clicks made while no listener is set are
 * dropped.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.LimitedSizeCardView
import ru.cyvatix.ui.views.LimitedSizeScrollView
import ru.cyvatix.utils.Hacks

class SmartPopUpView(
    context: Context,
    attrs: AttributeSet
) : LimitedSizeCardView(context, attrs) {

    private var listener: SmartPopUpListener? = null

    /**
     * Buttons are bound here because the child views only exist after inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<Button>(R.id.smartPopUpAdditionalButton).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                listener?.onAdditionalButtonClicked()
            }
        }

        findViewById<Button>(R.id.smartPopUpApply).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                listener?.onApplyClicked()
            }
        }

        findViewById<Button>(R.id.smartPopUpDismiss).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                listener?.onDismissClicked()
            }
        }
    }

    fun setTitleText(titleText: String) {
        findViewById<TextView>(R.id.smartPopUpTitle).text = titleText
    }

    fun setMessageText(messageText: String) {
        // The plain message and the scroll content are alternatives, so showing the message hides
        // the scroll view.
        findViewById<TextView>(R.id.smartPopUpMessage).visibility = View.VISIBLE
        findViewById<LimitedSizeScrollView>(R.id.contentScrollView).visibility = View.GONE
        findViewById<TextView>(R.id.smartPopUpMessage).text = messageText
    }

    /**
     * Passing null detaches the listener, so later clicks do nothing.
     */
    fun setSmartPopUpListener(listener: SmartPopUpListener?) {
        this.listener = listener
    }

    interface SmartPopUpListener {
        fun onAdditionalButtonClicked()
        fun onApplyClicked()
        fun onDismissClicked()
    }
}
