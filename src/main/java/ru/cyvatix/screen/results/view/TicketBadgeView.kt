/*
 * Rounded badge above a ticket: showBadge maps each ResultViewType either to a color theme and a
 * label, or hides the badge. setBackgroundColor is overridden so that every background color set
 * on this view becomes a rounded drawable using cornerRadius.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.ixdelia.ui.utils.createRoundedDrawable
import com.ixdelia.ui.utils.getString
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultViewType

class TicketBadgeView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) :
        FrameLayout(context, set) {

    private var cornerRadius: Float = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.ticket_info_additional_view, this)

        // The radius is read before the setBackgroundColor call below, so the first rounded
        // drawable uses it.
        cornerRadius = resources.getDimensionPixelSize(R.dimen.ticket_badge_corner_radius).toFloat()
        // Turns a plain color background from XML into a rounded one, and falls back to
        // transparent when the background is absent or not a ColorDrawable.
        setBackgroundColor((background as? ColorDrawable)?.color ?: Color.TRANSPARENT)
    }

    /**
     * Replaces the flat fill with a rounded drawable built from the current cornerRadius.
     */
    override fun setBackgroundColor(@ColorInt color: Int) = setBackground(createRoundedDrawable(cornerRadius,
            color))

    fun showBadge(type: ResultViewType, cityName: String) {
        when (type) {
            ResultViewType.CHEAPEST -> setUpBadge(BadgeTheme.Green, getString(R.string.results_item_title_cheapest))
            ResultViewType.FASTEST -> setUpBadge(BadgeTheme.Purple, getString(R.string.results_item_title_fastest))
            ResultViewType.COMFORTABLE_STOP -> setUpBadge(BadgeTheme.Blue, getString(R.string.results_badge_cheapest_comfortable_stop))
            ResultViewType.CHEAPEST_DIRECT -> setUpBadge(BadgeTheme.Purple, getString(R.string.results_badge_cheapest_direct))
            // Only OVERDAY puts cityName into its text, and every other type ignores it.
            ResultViewType.OVERDAY -> setUpBadge(BadgeTheme.Pink, getString(R.string.results_badge_walk_in, cityName))
            ResultViewType.POPULAR -> setUpBadge(BadgeTheme.Orange, getString(R.string.results_item_title_popular))
            ResultViewType.ADVERT -> setUpBadge(BadgeTheme.Gray, getString(R.string.results_badge_advert))
            ResultViewType.SELECTED -> setUpBadge(BadgeTheme.Blue, getString(R.string.ticket_looking_for))
            // These types hide the badge with GONE, so it takes up no space in the layout.
            ResultViewType.REGULAR,
            ResultViewType.OPTIMAL,
            ResultViewType.KIDS,
            ResultViewType.DIRECT -> hideAdditionalInfo()
        }
    }

    fun setUpBadge(theme: BadgeTheme, text: String) {
        // Reset to visible because an earlier hideAdditionalInfo call on this view may have left
        // it GONE.
        visibility = View.VISIBLE
        setBackgroundColor(ContextCompat.getColor(context, theme.bgColor))
        findViewById<TextView>(R.id.tvBadgeText).setTextColor(ContextCompat.getColor(context, theme.textColor))

        findViewById<TextView>(R.id.tvBadgeText).text = text
    }

    fun hideAdditionalInfo() {
        visibility = View.GONE
    }

    /**
     * Holds color resource ids rather than color ints, and setUpBadge resolves them through
     * ContextCompat each time.
     */
    sealed class BadgeTheme(val bgColor: Int, val textColor: Int) {
        object Green : BadgeTheme(R.color.greenTranslucent, R.color.green)
        object Purple : BadgeTheme(R.color.purpleTranslucent, R.color.purple)
        object Blue : BadgeTheme(R.color.primaryTranslucent, R.color.primary)
        object Pink : BadgeTheme(R.color.pinkTranslucent, R.color.pink)
        object Orange : BadgeTheme(R.color.orangeTranslucent, R.color.orange)
        object Gray : BadgeTheme(R.color.grayDarkTranslucent, R.color.grayDark)
    }
}
