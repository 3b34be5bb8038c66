package com.calbelor.sdk.model.params

/**
 * selection is the ids of the hotels chosen for the search, or null for none.
 */
data class AdditionalData(
    val currency: String,
    val selection: List<Int>? = null
)
