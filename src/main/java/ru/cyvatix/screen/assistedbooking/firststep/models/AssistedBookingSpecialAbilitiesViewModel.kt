/*
 * Holds the agency name for one item in the first booking step list.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedBookingSpecialAbilitiesViewModel(
    val agencyName: String
) : AssistedBookingFirstStepItem
