/*
 * Converts a search display proto into SearchDisplayData, keeping hotel ranks as given and turning
 * badge codes into model badges for each hotel and for the vibe filter. Both badge passes share
 * one cache keyed by hash, so a badge with the same label, code and visibility flag is built once
 * and reused across hotels and filters.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.SearchDisplayData
import com.calbelor.api.proto.Badge
import com.calbelor.api.proto.SearchDisplayDataResponse

internal object SearchDisplayDataResponseMapper {

    fun map(proto: SearchDisplayDataResponse): SearchDisplayData {
        val generatedBadges = hashMapOf<Int, com.calbelor.api.model.Badge>()

        val hotelsRanks = proto.hotelsRankMap
        val badgesAssignment = proto.badgesInfo.badgesAssignmentMap
        // Badge codes with no entry in badgesMap are skipped by mapNotNull, so a hotel's list can
        // be shorter than its assignment, or empty.
        val hotelBadges = badgesAssignment.mapValues { (_, value) ->
            value.badgesList
                .mapNotNull { badgeInfo ->
                    proto.badgesInfo.badgesMap[badgeInfo.code]?.let { badge ->
                        val badgeHash = hash(badge, badgeInfo.code, badgeInfo.showOnSearchCard)
                        generatedBadges.getOrPut(badgeHash) {
                            BadgeMapper.map(badge, badgeInfo.code, badgeInfo.showOnSearchCard)
                        }
                    }
                }
        }

        val filterBadges = proto.badgesInfo.filterVibe.badgeList
            .mapNotNull { badgeCode -> proto.badgesInfo.badgesMap[badgeCode]?.let { badge ->
                // filter badges are always hashed and mapped as not shown on the search card
                val badgeHash = hash(badge, badgeCode, false)
                generatedBadges.getOrPut(badgeHash) { BadgeMapper.map(badge, badgeCode, false) }
            } }

        val badges = SearchDisplayData.Badges(
            badgesByHotel = hotelBadges,
            vibeBadges = filterBadges
        )

        return SearchDisplayData(
            rankByHotel = hotelsRanks,
            badges = badges
        )
    }

    /**
     * Folds label, code and flag into one Int, e.g. 31 * (37 * labelHash + idHash) + 1231 when the
     * flag is true, since Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    fun hash(badge: Badge, badgeId: String, badgeVisibleInHotelCard: Boolean): Int {
        var hash = badge.label.hashCode()
        hash = 37 * hash + badgeId.hashCode()
        hash = 31 * hash + badgeVisibleInHotelCard.hashCode()
        return hash
    }
}
