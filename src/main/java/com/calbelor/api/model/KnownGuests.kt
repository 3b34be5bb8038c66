package com.calbelor.api.model

import java.io.Serializable

/**
 * One room of guests that the hotel has already hosted.
 */
data class KnownGuests(
    val adults: Int,
    val children: Int
) : Serializable
