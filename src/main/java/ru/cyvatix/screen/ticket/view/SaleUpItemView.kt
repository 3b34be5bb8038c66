/*
 * Renders one upsell offer as a clickable card: a button shows the price difference, and a text
 * line shows a black prefix followed by a green, medium-weight duration. Instances are inflated
 * through the Factory and then bound with setUp, which calls the helpers that build the styled
 * text from string and color resources. A click posts the offer's proposal id to the shared event
 * bus, and Hacks.needToPreventDoubleClick gates each post.
 */
package ru.cyvatix.screen.ticket.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.SaleUpItemClickedEvent
import ru.cyvatix.repositories.saleup.SaleUpItem
import ru.cyvatix.ui.views.FlatTranslucentPrimaryButton
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.StringUtils

class SaleUpItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object Factory {
        /**
         * The cast requires the layout's root element to be this class; attachToRoot is false, so
         * the caller decides when to add the view to parent.
         */
        fun create(parent: ViewGroup) = LayoutInflater.from(parent.context).inflate(R.layout.sale_up_item_view, parent, false) as SaleUpItemView
    }

    @JvmField
    val eventBus = BusProvider.getInstance()

    /**
     * Each call replaces the click listener, so binding a reused view to a new item leaves only
     * the latest proposal id in effect.
     */
    fun setUp(saleUpItem: SaleUpItem) {
        findViewById<FlatTranslucentPrimaryButton>(R.id.tvPriceDelta).text = saleUpItem.formattedPriceDelta
        findViewById<TextView>(R.id.tvText).text = getHighlightedDurationString(saleUpItem.durationDeltaInMin)
        setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                eventBus.post(SaleUpItemClickedEvent(saleUpItem.proposalId))
            }
        }

        setBackgroundResource(R.drawable.card_view_default_selector)
    }

    /**
     * The LinkedHashMap keeps insertion order, so the prefix must be inserted before the duration
     * for the text to read in that order and for the font range to match it. For example, a
     * 10-character prefix and the 9-character duration "1 h 5 min" give a medium font range from
     * 10 to 19.
     */
    fun getHighlightedDurationString(durationInMin: Int): Spannable {
        val keyValueList: LinkedHashMap<String, Int> = LinkedHashMap()
        val fontValues: MutableMap<Int, Array<Int>> = LinkedHashMap()

        val blackColor = ResourcesCompat.getColor(resources, R.color.black, null)
        val greenColor = ResourcesCompat.getColor(resources, R.color.green_68C200, null)
        val prefix = resources.getString(R.string.sale_up_item_duration) + " "
        keyValueList[prefix] = blackColor
        val durationString = getDurationString(durationInMin)
        keyValueList[durationString] = greenColor
        // Medium font covers only the duration part after the prefix
        fontValues[R.font.roboto_medium] = arrayOf(prefix.length, prefix.length + durationString.length)

        return StringUtils.buildSpannableStringWithCustomTextColorAndFonts(
                context,
                keyValueList,
                fontValues
        )
    }

    /**
     * Splits the minutes into whole hours and a remainder, and omits the hour part when it is zero
     * but always writes minutes. For example, 125 gives 2 hours and 5 minutes, so the text reads
     * "2", the hour label, "5" and the minute label. An input of 45 gives only "45" with the
     * minute label, and 0 gives "0" with the minute label.
     */
    fun getDurationString(durationInMin: Int): String {
        val hours = durationInMin / 60
        val minutes = durationInMin % 60
        val durationStringBuilder = StringBuilder()
        if (hours != 0) {
            durationStringBuilder
                .append(hours)
                .append(" ")
                .append(resources.getString(R.string.label_hour_short))
                .append(" ")
        }
        durationStringBuilder
            .append(minutes)
            .append(" ")
            .append(resources.getString(R.string.label_minute_short))
        return durationStringBuilder.toString()
    }
}
