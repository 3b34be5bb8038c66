/*
 * Immutable value holding the details of one purchase choice: search and proposal identifiers,
 * gate data, web-assisted flags, terms key, URL, and prices in both unified and currency form.
 * Only assistedFallback has a default, which is false.
 */
package ru.cyvatix.repositories.buy

data class BuyInfo(val host: String,
                   val source: String,
                   val passengersCount: Int,
                   val searchId: String,
                   val proposalSign: String,
                   val gateKey: String,
                   val gateLabel: String,
                   val isWebAssisted: Boolean,
                   val assistedString: String,
                   val termsKey: String,
                   val url: String,
                   val unifiedPrice: Long,
                   val price: Double,
                   val currency: String,
                   val proposalTypes: List<String>,
                   val assistedFallback: Boolean = false)
