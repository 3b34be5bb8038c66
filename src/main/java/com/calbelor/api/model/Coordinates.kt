/*
 * Serializable, so the City, Hotel and Poi that hold it stay serializable.
 */
package com.calbelor.api.model

import java.io.Serializable

data class Coordinates(
    val latitude: Double,
    val longitude: Double
) : Serializable
