/*
 * Inflates the badge layout, and setBadge then fills in the text and tap behaviour for the given
 * BadgeType. Disappeared is the only type. Its badge carries the relay and ticket hash, so a tap
 * sends RemoveSubscriptionTicket for that ticket without the view holding any other state.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView.ViewAction
import ru.cyvatix.utils.Hacks

/**
 * Badge over a subscribed ticket. A ticket that disappeared from the results can be removed by a
 * tap on its badge.
 */
class SubscriptionTicketBadgeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Sealed, so the when in setBadge must cover every subtype; a new type needs its own branch
     * there.
     */
    sealed class BadgeType {
        class Disappeared(val relay: PublishRelay<ViewAction>, val ticketHash: String) : BadgeType()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ticket_subscription_badge, this, true)
    }

    fun setBadge(badgeType: BadgeType) {
        when (badgeType) {
            is BadgeType.Disappeared -> {
                findViewById<TextView>(R.id.tvBadgeText).setText(R.string.favorites_label_ticket_disappear)
                // Each setBadge replaces the listener, so a reused badge always removes the ticket
                // it was last bound to.
                setOnClickListener {
                    if (!Hacks.needToPreventDoubleClick()) {
                        badgeType.relay.accept(ViewAction.RemoveSubscriptionTicket(badgeType.ticketHash))
                    }
                }
            }
        }
    }
}
