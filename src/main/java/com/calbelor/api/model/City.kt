/*
 * A Serializable city record, like the Coordinates and Season values it holds, so a City can be
 * written out with Java serialization.
 */
package com.calbelor.api.model

import java.io.Serializable

data class City(
    val id: Int,
    val code: String,
    val name: String,
    val latinName: String,
    val fullName: String,
    val parentNames: String?,
    val stateCode: String,
    val countryId: Int,
    val countryName: String,
    val countryCode: String,
    val latinCountryName: String,
    val centerCoordinates: Coordinates,
    val hotelsCount: Int,
    val iatas: List<String>,
    val seasons: List<Season>,
    val metaSearchRequired: Boolean
) : Serializable
