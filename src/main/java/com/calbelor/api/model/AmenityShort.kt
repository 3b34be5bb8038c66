/*
 * Only slug is readable from outside, yet equals still compares all four fields.
 */
package com.calbelor.api.model

import java.io.Serializable

data class AmenityShort(
    private val id: Int,
    private val name: String,
    val slug: String,
    private val category: String
) : Serializable
