/*
 * Destination entry; selected sits outside the constructor, so equality and copy ignore it.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.model

data class JourneyDestinationItemModel(
    val name: String?,
    val iata: String,
    val type: String
) {
    var selected = false
}
