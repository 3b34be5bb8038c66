package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

/**
 * First-step list item that heads the passengers; it carries no data.
 */
class AssistedPassengersHeaderViewModel : AssistedBookingFirstStepItem
