/*
 * A district by id and name, Serializable because Hotel.districts holds it.
 */
package com.calbelor.api.model

import java.io.Serializable

data class District(
    val id: Int,
    val name: String
) : Serializable
