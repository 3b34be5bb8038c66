package com.calbelor.api.model

/**
 * What the browser needs for a gate: scripts to inject and the urls that mean a booking was made.
 */
data class GateAdditionalInfo(
    val gateId: Int,
    val confirmationRegexps: List<String>,
    val bookingJs: List<String>,
    val reviewsJs: List<String>
)
