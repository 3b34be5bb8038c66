/*
 * Carries the inputs for one order request, which match the path, header and query arguments of
 * the Service methods.
 */
package ru.cyvatix.api.buy.params

data class BuyParams(
        val searchId: String,
        val orderUrl: String,
        val infoHeader: String,
        val deviceInfo: String,
        val host: String,
        val markerWithSource: String,
        val gateId: String,
        val gateLabel: String,
        val isWebAssisted: Boolean,
        val assistedString: String,
        var unique: Boolean,
        val assistedFallback: Boolean
)
