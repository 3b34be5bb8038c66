package com.calbelor.sdk.model

/**
 * Stored by ordinal with favourite hotels.
 */
enum class RoomsAvailability {
    UNKNOWN,
    LOADING,
    HAS_ROOMS,
    NO_ROOMS,
    SOLD_OUT
}
