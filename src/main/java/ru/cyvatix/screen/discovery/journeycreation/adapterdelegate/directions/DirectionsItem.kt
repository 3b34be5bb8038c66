/*
 * Row model for origin and destination. destinationType is a plain Int meant to hold one of the
 * companion constants, and null texts are shown as placeholders by the delegate.
 */
package ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.directions

import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.JourneySettingsItem

data class DirectionsItem(val origin: String?, val destination: String?, val destinationType: Int) : JourneySettingsItem {

    companion object {
        const val DESTINATION_NONE = 0
        const val DESTINATION_PLACE = 1
        const val DESTINATION_CATEGORIES = 2
    }
}
