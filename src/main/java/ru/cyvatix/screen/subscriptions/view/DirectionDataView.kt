package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionHeaderViewModel
import ru.cyvatix.utils.PriceUtil

/**
 * The legacy tickets screen's direction card: best price and change, the outdated mark, both
 * notification switches, and the state of the last update.
 */
class DirectionDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_direction_data_content, this, true)
    }

    fun setData(viewActions: PublishRelay<TicketSubscriptionsView.ViewAction>, viewModel: DirectionHeaderViewModel) {
        findViewById<TextView>(R.id.tvPrice).text = PriceUtil.formatPriceWithCurrency(viewModel.price, viewModel.passengersCount)
        findViewById<PriceDiffTextView>(R.id.tvPriceDiff).apply {
            isVisible = true
            setPriceDiff(viewModel.delta ?: 0L, viewModel.passengersCount)
        }
        findViewById<TextView>(R.id.tvOutdated).isVisible = viewModel.showOutdatedMessage
        findViewById<SwitchCompat>(R.id.switchSubscription).bindToggle(viewModel.notificationRequired) {
            viewActions.accept(TicketSubscriptionsView.ViewAction.ToggleBestPriceNotifications)
        }
        findViewById<SwitchCompat>(R.id.switchTicketsNotifications).apply {
            isVisible = viewModel.hasTicketSubscriptions
            bindToggle(viewModel.ticketSubscriptionNotificationRequired) {
                viewActions.accept(TicketSubscriptionsView.ViewAction.ToggleAllTicketsNotifications)
            }
        }
        setUpUpdateView(viewModel.hasTicketSubscriptions, viewModel.updating, false)
    }

    /**
     * The update state shows only where there are tickets to update: a progress mark while the
     * update runs, the error text when it failed.
     */
    fun setUpUpdateView(show: Boolean, updating: Boolean, hasError: Boolean) {
        findViewById<ProgressBar>(R.id.updatingProgressBar).isVisible = show && updating
        findViewById<TextView>(R.id.tvUpdateError).isVisible = show && hasError
    }
}
