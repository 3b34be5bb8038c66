/*
 * Pairs an integer score with its display text, and holds no logic.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

data class Score(
    val value: Int,
    val text: String
)
