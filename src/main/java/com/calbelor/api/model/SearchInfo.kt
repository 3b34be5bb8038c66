package com.calbelor.api.model

import com.ixdelia.utils.BuildInfo

/**
 * A created search. resultsTtl and resultsTtlByGate are in milliseconds from searchTimestamp.
 */
data class SearchInfo(
    val searchId: String,
    val gates: List<Gate>,
    val searchMode: BuildInfo.HotelsSearchMode,
    val resultsTtl: Long,
    val resultsTtlByGate: Map<Int, Long>,
    val searchTimestamp: Long
) {
    /**
     * order is the gate's place in the response.
     */
    data class Gate(
        val id: Int,
        val name: String,
        val order: Int,
        val isImportant: Boolean,
        val showToUser: Boolean
    )
}
