/*
 * A Flurry event named "Add Ticket To Favourites Activation" that carries no parameters.
 */
package ru.cyvatix.analytics.flurry.activations

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class AddTicketToFavouritesActivationFlurryEvent : BaseFlurryEvent() {

    override fun getId(): String = "Add Ticket To Favourites Activation"
}
