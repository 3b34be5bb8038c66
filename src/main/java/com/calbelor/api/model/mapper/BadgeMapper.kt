package com.calbelor.api.model.mapper

import com.calbelor.api.model.Badge

object BadgeMapper {

    /**
     * The code and the search-card flag come from where the badge is assigned, not from the badge.
     */
    fun map(proto: com.calbelor.api.proto.Badge, code: String, showOnSearchCard: Boolean): Badge =
        Badge(
            code = code,
            type = proto.type,
            label = proto.label,
            color = proto.color,
            showOnSearchCard = showOnSearchCard
        )
}
