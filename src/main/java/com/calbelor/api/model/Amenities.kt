/*
 * Amenities grouped as room, hotel and language lists, each entry a name with a slug.
 */
package com.calbelor.api.model

import java.io.Serializable

data class Amenities(
    val roomAmenities: List<Amenity>,
    val hotelAmenities: List<Amenity>,
    val languageAmenities: List<Amenity>
) : Serializable {
    data class Amenity(
        val name: String,
        val slug: String
    ) : Serializable

    companion object
}
