package com.calbelor.core.db.entity.embedded

import com.calbelor.api.model.Coordinates

/**
 * The airport columns of the destination history; airports are kept as pois, so these stay empty.
 */
data class AirportEntity(
    val id: Int,
    val iata: String,
    val name: String,
    val coordinates: Coordinates
)
