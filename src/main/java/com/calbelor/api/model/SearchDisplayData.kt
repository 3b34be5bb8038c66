package com.calbelor.api.model

data class SearchDisplayData(
    val rankByHotel: Map<Int, Int>,
    val badges: Badges
) {
    /**
     * vibeBadges are the badges the vibe filter offers.
     */
    data class Badges(
        val badgesByHotel: Map<Int, List<Badge>>,
        val vibeBadges: List<Badge>
    )
}
