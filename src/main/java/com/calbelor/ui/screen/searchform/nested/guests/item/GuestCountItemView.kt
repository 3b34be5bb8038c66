/*
 * Row view for one guest count, with a title, a subtitle, the current value and plus and minus
 * buttons. create inflates the row and stores the texts and the callback, which are applied when
 * the view attaches to a window. The row never changes the count itself: clicks pass the count
 * plus or minus one to the callback, and the model decides which buttons are enabled.
 */
package com.calbelor.ui.screen.searchform.nested.guests.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.searchform.nested.guests.item.GuestViewModel.GuestCount
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.format
import kotlinx.android.synthetic.main.hl_guests_picker_item.view.*

class GuestCountItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    ItemView<GuestCount> {

    private lateinit var model: GuestCount
    private lateinit var titleValue: String
    private lateinit var subTitleValue: String
    private lateinit var callback: (count: Int) -> Unit

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        guestTitle.text = titleValue
        guestSubTitle.text = subTitleValue
        // The listeners read model at click time, so bindTo must have run first, and after a
        // rebind they use the newest count. For example, a count of 2 sends 3 on increment and 1
        // on decrement.
        increment.setOnClickListener {
            callback(model.count + 1)
        }
        decrement.setOnClickListener {
            callback(model.count - 1)
        }
    }

    override fun bindTo(model: GuestCount) {
        this.model = model
        count.text = model.count.format()
        increment.isEnabled = model.incrementEnabled
        decrement.isEnabled = model.decrementEnabled
    }

    companion object {
        fun create(
            parent: ViewGroup,
            title: String,
            subTitle: String,
            callback: (count: Int) -> Unit,
        ): GuestCountItemView {
            val layoutInflater = parent.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val view = layoutInflater.inflate(
                R.layout.hl_guests_picker_item, parent, false
            ) as GuestCountItemView
            view.titleValue = title
            view.subTitleValue = subTitle
            view.callback = callback
            return view
        }
    }
}
