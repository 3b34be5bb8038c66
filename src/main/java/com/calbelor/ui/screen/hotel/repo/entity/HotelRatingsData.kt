/*
 * Holds a hotel's ratings data: a review count, splits of visitors by trip type and language, and
 * scored review highlights with quotes.
 */
package com.calbelor.ui.screen.hotel.repo.entity

data class HotelRatingsData(
  val summaryData: SummaryData,
  val visitorsData: VisitorsData,
  val reviewsHighlights: List<HotelReviewHighlight>
) {
  data class HotelReviewHighlight(
    val score: Int,
    val name: String,
    val reviewCount: Int,
    val text: String,
    val quotes: List<String>
  )

  data class SummaryData(
    val reviewCount: Int
  )

  data class VisitorsData(
    val tripTypeSplit: List<TripTypeSplit>,
    val languageSplit: LanguageSplit?
  ) {
    /**
     * False only when the trip-type list is empty and the language split is null.
     */
    val isNotEmpty get() = tripTypeSplit.isNotEmpty() || languageSplit != null

    data class TripTypeSplit(
      val percentage: Int,
      val type: String
    )

    data class LanguageSplit(
      val percentage: Int,
      val language: String
    )
  }
}
