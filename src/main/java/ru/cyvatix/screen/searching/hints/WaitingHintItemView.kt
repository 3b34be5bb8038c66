/*
 * Fills one inflated hint row from a WaitingHint. The title, badge and close button are shown or
 * hidden from the hint's fields. The close button walks up the parent chain to the enclosing
 * WaitingHintsView and hides it. Rows are made through create.
 */
package ru.cyvatix.screen.searching.hints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.repositories.waitinghints.WaitingHint

/**
 * One page of the waiting hints: an optional title, the message, a "new" badge and a close
 * button that hides the whole hints block.
 */
class WaitingHintItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setData(hint: WaitingHint) {
        findViewById<TextView>(R.id.tvTitle).apply {
            text = hint.title
            // A null title hides the view, so no empty line is left.
            visibility = if (hint.title == null) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tvMessage).text = hint.message
        findViewById<View>(R.id.ivBadge).visibility = if (hint.showBadge) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ivClose).apply {
            visibility = if (hint.showCloseButton) View.VISIBLE else View.GONE
            setOnClickListener { hintsView()?.visibility = View.GONE }
        }
    }

    /**
     * Returns null when no WaitingHintsView is above this row, and the click then does nothing.
     */
    private fun hintsView(): View? {
        var view = parent
        while (view != null && view !is WaitingHintsView) view = view.parent
        return view as? View
    }

    companion object {
        /**
         * The row is not attached to the parent, and the cast requires the layout's root to be
         * this class.
         */
        fun create(parent: ViewGroup): WaitingHintItemView =
            LayoutInflater.from(parent.context).inflate(R.layout.view_whats_new_item, parent, false) as WaitingHintItemView
    }
}
