/*
 * Defines a LinearLayout that shows one hint text. create inflates ticket_tooltip_item_view under
 * the parent without attaching it and casts the root, so that layout's root must be this class.
 * setText looks up tvText on each call.
 */
package ru.cyvatix.screen.ticket.hints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import ru.cyvatix.base.R

class TicketHintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun setText(text: String) {
        findViewById<TextView>(R.id.tvText).text = text
    }

    companion object {
        fun create(parent: ViewGroup): TicketHintView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.ticket_tooltip_item_view, parent, false) as TicketHintView
        }
    }

}
