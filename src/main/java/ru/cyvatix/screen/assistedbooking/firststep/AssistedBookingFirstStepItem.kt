/*
 * Marker type for every row of the first-step list. The adapter picks rows by their concrete type,
 * as with the passengers footer.
 */
package ru.cyvatix.screen.assistedbooking.firststep

interface AssistedBookingFirstStepItem
