/*
 * Item of the first booking step list that carries no data.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedBuyButtonViewModel : AssistedBookingFirstStepItem
