/*
 * Card header for the gates list that carries no data, so bindTo does nothing. create inflates its
 * layout without attaching it, and the layout's root must be a ProgressHeaderView for the cast to
 * succeed.
 */
package com.calbelor.ui.screen.search.gates.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class ProgressHeaderView(context: Context, attributeSet: AttributeSet) : CardView(context, attributeSet), ItemView<Unit> {

    override fun bindTo(model: Unit) = Unit

    companion object {
        fun create(parent: ViewGroup): ProgressHeaderView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_card_progress_header, parent, false) as ProgressHeaderView
        }
    }
}
