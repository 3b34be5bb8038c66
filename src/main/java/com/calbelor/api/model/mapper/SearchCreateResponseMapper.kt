package com.calbelor.api.model.mapper

import com.calbelor.api.model.SearchInfo
import com.calbelor.api.proto.SearchCreateResponse
import com.ixdelia.utils.BuildInfo

object SearchCreateResponseMapper {

    /**
     * Gates keep the response order as their order. A gate's own results ttl of zero means the
     * search's ttl applies. The timestamp is the time of mapping, in epoch milliseconds.
     */
    fun map(proto: SearchCreateResponse, searchMode: BuildInfo.HotelsSearchMode): SearchInfo {
        return SearchInfo(
            searchId = proto.searchId,
            gates = proto.gatesList.mapIndexed { index, gate ->
                SearchInfo.Gate(
                    id = gate.id,
                    name = gate.name,
                    order = index,
                    isImportant = gate.isImportant,
                    showToUser = gate.showToUser
                )
            },
            searchMode = searchMode,
            resultsTtl = proto.resultsTtl,
            resultsTtlByGate = proto.gatesList
                .filter { it.resultsTtl > 0 }
                .associate { it.id to it.resultsTtl },
            searchTimestamp = System.currentTimeMillis()
        )
    }
}
