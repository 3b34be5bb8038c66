/*
 * Switches this FrameLayout between an outdated-ticket block and an update block with a
 * dot-animated progress bar, based on the updating flag. setData stores the flag and calls setUp,
 * which picks showProgress or hideProgress; the children are looked up by id on every call, and a
 * child that is not found is skipped through the safe call.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.AsProgressBar

class TicketSubscriptionsUpdateView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var updating: Boolean = false

    fun setData(updating: Boolean) {
        this.updating = updating
        setUp()
    }

    fun setUp() {
        if (updating) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    fun showProgress() {
        // The outdated block turns INVISIBLE and so keeps its space while the update block shows;
        // hideProgress reverses this and uses GONE, so the hidden update block takes no space.
        findViewById<LinearLayout>(R.id.outdatedTicketViewWrapper)?.visibility = View.INVISIBLE
        findViewById<AsProgressBar>(R.id.updatingProgressBar)?.startDotsAnimation()
        findViewById<LinearLayout>(R.id.updateViewWrapper)?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        findViewById<LinearLayout>(R.id.outdatedTicketViewWrapper)?.visibility = View.VISIBLE
        findViewById<AsProgressBar>(R.id.updatingProgressBar)?.stopDotsAnimation()
        findViewById<LinearLayout>(R.id.updateViewWrapper)?.visibility = View.GONE
    }
}
