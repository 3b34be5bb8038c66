/*
 * Serializable badge data; the named companion Code declares no members.
 */
package com.calbelor.api.model

import java.io.Serializable

data class Badge(
    val code: String,
    val type: String,
    val label: String,
    val color: Int,
    val showOnSearchCard: Boolean
) : Serializable {

    companion object Code
}
