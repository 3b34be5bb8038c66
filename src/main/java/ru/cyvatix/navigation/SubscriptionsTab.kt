/*
 * Declares the subscriptions tab, passing Tab its view id, label and
 * DirectionSubscriptionsFragment's class name.
 */
package ru.cyvatix.navigation

import com.ixdelia.navigation.Tab
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.view.DirectionSubscriptionsFragment

object SubscriptionsTab : Tab(
    R.id.bb_subscriptions_tab,
    "Subscriptions",
    DirectionSubscriptionsFragment::class.java.name
)
