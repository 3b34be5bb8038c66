/*
 * Ticket advert options as Gson reads them. Each of the three sections may be absent, in which
 * case it is null.
 */
package ru.cyvatix.api.tickettargeting.objects

import com.google.gson.annotations.SerializedName

class TicketOptions(
    @SerializedName("extraction_options") val extractionOptions: ExtractionOptions?,
    @SerializedName("deeplink_options") val deeplinkOptions: DeeplinkOptions?,
    @SerializedName("display_options") val displayOptions: DisplayOptions?
) {
    class DisplayOptions(@SerializedName("airline_code") val airlineCode: String?)
}
