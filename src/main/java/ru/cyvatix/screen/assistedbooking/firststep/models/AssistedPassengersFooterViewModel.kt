/*
 * First-step item with two mutable flags. Saving passengers starts enabled unless the caller
 * passes false.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedPassengersFooterViewModel(
    var saveDataChecked: Boolean,
    var savePassengersEnabled: Boolean = true
) : AssistedBookingFirstStepItem
