/*
 * Gives access to the direction subscriptions presenter through one property.
 */
package ru.cyvatix.screen.subscriptions.dependencies

import ru.cyvatix.screen.subscriptions.presenter.DirectionSubscriptionsPresenter

interface DirectionSubscriptionsComponent {
    val directionSubscriptionsPresenter: DirectionSubscriptionsPresenter
}
