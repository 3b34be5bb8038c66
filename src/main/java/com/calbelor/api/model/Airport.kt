/*
 * Airport entry; latinName is private but still counts in equals and toString.
 */
package com.calbelor.api.model

data class Airport(
    val id: Int,
    val iata: String,
    val coordinates: Coordinates,
    private val latinName: String,
    val name: String,
    val metaSearchRequired: Boolean,
)
