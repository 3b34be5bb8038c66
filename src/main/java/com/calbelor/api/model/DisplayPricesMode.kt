package com.calbelor.api.model

/**
 * key is the value the account settings carry.
 */
enum class DisplayPricesMode(val key: String) {
    PER_NIGHT("per_night"),
    PER_STAY("per_stay")
}
