/*
 * Shows a single line naming a technical stop on a ticket; the view is inflated through the
 * Factory and filled by setData.
 */
package ru.cyvatix.screen.ticket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.cyvatix.base.R

class TechnicalStopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object Factory {
        fun create(parent: ViewGroup) = LayoutInflater.from(parent.context).inflate(R.layout.view_ticket_technical_stop, parent, false) as TechnicalStopView
    }

    fun setData(iata: String, extra: String?) {
        // A null extra adds nothing, so "ABC" with extra "T1" becomes "ABC T1" and with null stays
        // "ABC" before being formatted into the technical_stop resource.
        val resultedExtra = (if (extra != null) " $extra" else "")
        val airportDescription = "$iata$resultedExtra"
        findViewById<TextView>(R.id.tvStopName).text = resources.getString(R.string.technical_stop, airportDescription)
    }
}
