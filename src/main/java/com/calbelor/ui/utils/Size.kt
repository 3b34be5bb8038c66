/*
 * Holds a width fixed at construction and a height that can be reassigned later.
 */
package com.calbelor.ui.utils

data class Size(
    val width: Int,
    var height: Int
)
