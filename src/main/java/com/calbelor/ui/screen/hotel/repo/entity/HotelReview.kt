/*
 * Describes one hotel review: its author, date and rating, its comments each tagged positive,
 * negative or neutral, an optional link, and the gate with its logo.
 */
package com.calbelor.ui.screen.hotel.repo.entity

import org.threeten.bp.LocalDate

data class HotelReview(
  val author: String,
  val review: List<Comment>,
  val date: LocalDate,
  val rating: Int,
  val url: String?,
  val gate: com.calbelor.api.model.HotelReview.Gate,
  val gateLogoUrl: String
) {
  data class Comment(
    val commentType: CommentType,
    val text: String
  )

  enum class CommentType {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
  }
}
