/*
 * Immutable value pairing a proposal id with a minute delta and an already formatted price delta.
 */
package ru.cyvatix.repositories.saleup

data class SaleUpItem(
    val proposalId: String,
    val durationDeltaInMin: Int,
    val formattedPriceDelta: String
)
