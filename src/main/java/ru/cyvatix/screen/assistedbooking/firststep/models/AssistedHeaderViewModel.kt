/*
 * Item of the first booking step list that holds only the agency name.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedHeaderViewModel(
    val agencyName: String
) : AssistedBookingFirstStepItem
