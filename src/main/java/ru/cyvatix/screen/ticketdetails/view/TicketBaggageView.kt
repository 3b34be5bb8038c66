/*
 * Inflates its layout once and binds the bag and hand luggage parts through one helper. A hidden
 * dimensions view is either INVISIBLE, keeping its room, or GONE, depending on the fixed-size
 * flag. bindData reads the flag while binding, and showDimensionsFixedSize also rewrites the
 * dimensions views that are already hidden, so either call order ends in the same layout.
 */
package ru.cyvatix.screen.ticketdetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.screen.ticketdetails.BaggageDescription

/**
 * Bags and hand luggage of one ticket: each part shows its text and, when known, its dimensions.
 */
class TicketBaggageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Read by bindPart to choose between INVISIBLE and GONE for absent dimensions.
     */
    private var dimensionsFixedSize = false

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ticket_baggage_view, this, true)
    }

    fun bindData(description: BaggageDescription) {
        // Because && binds tighter than ||, the bag is hidden when its info is null, or when
        // unknown baggage is to be hidden and the type is NO_BAGGAGE_INFO.
        val hideBaggage = description.baggageInfo == null ||
                description.hideUnknownBaggage && description.baggageType == BaggageInfo.Type.NO_BAGGAGE_INFO
        bindPart(R.id.tvBaggage, R.id.tvBaggageDimensions, if (hideBaggage) null else description.baggageInfo, description.baggageDimensions)
        bindPart(R.id.tvHandbags, R.id.tvHandbagsDimensions, description.handbagsInfo, description.handbagsDimensions)
    }

    /** With a fixed size, a part without dimensions keeps their room, so rows side by side line up. */
    fun showDimensionsFixedSize(fixedSize: Boolean) {
        dimensionsFixedSize = fixedSize
        // Only hidden views change, so visible dimensions stay on screen.
        listOf(R.id.tvBaggageDimensions, R.id.tvHandbagsDimensions).map { findViewById<TextView>(it) }
            .filter { it.visibility != View.VISIBLE }
            .forEach { it.visibility = if (fixedSize) View.INVISIBLE else View.GONE }
    }

    private fun bindPart(infoId: Int, dimensionsId: Int, info: String?, dimensions: String?) {
        findViewById<TextView>(infoId).apply {
            text = info
            visibility = if (info == null) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(dimensionsId).apply {
            text = dimensions
            visibility = when {
                // Dimensions show only together with their info; dimensions without info count as
                // absent.
                info != null && dimensions != null -> View.VISIBLE
                dimensionsFixedSize -> View.INVISIBLE
                else -> View.GONE
            }
        }
    }
}
