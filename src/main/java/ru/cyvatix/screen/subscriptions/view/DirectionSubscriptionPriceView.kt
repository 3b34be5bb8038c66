package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.DirectionNotificationsViewModel
import ru.cyvatix.utils.PriceUtil

/**
 * The subscribed direction's best price with its latest change, and the switch of its best-price
 * notifications; toggling sends ToggleBestPriceNotifications.
 */
class DirectionSubscriptionPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun setData(viewActions: PublishRelay<TicketSubscriptionsView.ViewAction>, viewModel: DirectionNotificationsViewModel) {
        findViewById<TextView>(R.id.tvPrice).text = PriceUtil.formatPriceWithCurrency(viewModel.price, viewModel.passengersCount)
        findViewById<PriceDiffTextView>(R.id.tvPriceDiff).apply {
            isVisible = true
            setPriceDiff(viewModel.delta, viewModel.passengersCount)
        }
        findViewById<SwitchCompat>(R.id.switchSubscription).bindToggle(viewModel.notificationRequired) {
            viewActions.accept(TicketSubscriptionsView.ViewAction.ToggleBestPriceNotifications)
        }
    }
}

/**
 * Shows the state without reporting it, then reports only the user's own toggles.
 */
internal fun SwitchCompat.bindToggle(checked: Boolean, onToggle: () -> Unit) {
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener { _, _ -> onToggle() }
}
