package com.calbelor.api.model

/**
 * A null field is left unchanged on either side.
 */
data class AccountSettings(
    val currency: String? = null,
    val dormitoryAndSharedBathroomsEnabled: Boolean? = null,
    val displayPricesMode: DisplayPricesMode? = null,
    val unitSystem: UnitSystem? = null
)
