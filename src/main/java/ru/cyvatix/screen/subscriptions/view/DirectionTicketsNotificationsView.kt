/*
 * Binds the tickets-notifications switch to the model's state and sends
 * ToggleAllTicketsNotifications only when the user flips it.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.model.TicketsNotificationsViewModel

/**
 * The switch of notifications about a direction's saved tickets; toggling sends
 * ToggleAllTicketsNotifications.
 */
class DirectionTicketsNotificationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun setData(viewActions: PublishRelay<TicketSubscriptionsView.ViewAction>, viewModel: TicketsNotificationsViewModel) {
        // bindToggle drops the listener while it sets the state, so rebinding on each setData
        // never echoes a toggle action for the state being shown.
        findViewById<SwitchCompat>(R.id.switchSubscription).bindToggle(viewModel.notificationsRequired) {
            viewActions.accept(TicketSubscriptionsView.ViewAction.ToggleAllTicketsNotifications)
        }
    }
}
