/*
 * Proposal helpers: a display name with the room count, and a check of results age against a
 * time-to-live chosen per gate.
 */
package com.calbelor.utils.kotlin

import android.content.Context
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchInfo
import com.calbelor.core.R
import com.ixdelia.utils.resources.StringProvider

fun Proposal.nameWithNumRooms(stringProvider: StringProvider): String {
    // The plural room count is appended in parentheses only for more than one room; the two
    // overloads differ only in where the string comes from.
    return if (numRooms > 1) {
        "$name (${stringProvider.getQuantityString(R.plurals.hl_offer_num_rooms, numRooms, numRooms)})"
    } else {
        name
    }
}

fun Proposal.nameWithNumRooms(context: Context): String {
    return if (numRooms > 1) {
        "$name (${context.resources.getQuantityString(R.plurals.hl_offer_num_rooms, numRooms, numRooms)})"
    } else {
        name
    }
}

fun Proposal.isOutdated(searchInfo: SearchInfo): Boolean {
    // A TTL set for this gate overrides the search-wide one. Elapsed milliseconds since the search
    // must strictly exceed it.
    val ttl = searchInfo.resultsTtlByGate[gate.id] ?: searchInfo.resultsTtl
    return (System.currentTimeMillis() - searchInfo.searchTimestamp) > ttl
}
