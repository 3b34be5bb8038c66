/*
 * isDistrict and metaSearchRequired default to false when a caller omits them.
 */
package com.calbelor.api.model

import java.io.Serializable

data class Poi(
    val id: Int,
    val name: String,
    val category: String,
    val coordinates: Coordinates,
    val isDistrict: Boolean = false,
    val metaSearchRequired: Boolean = false
) : Serializable
