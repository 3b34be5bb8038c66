package ru.cyvatix.core.search.searching

import ru.cyvatix.core.search.`object`.SearchData

/**
 * What a running search reports: type 1 new results (all merged so far), type 0 the search is
 * complete with its final results, type 2 progress in percent.
 */
class SearchEvent(val type: Int, val searchData: SearchData?, val progress: Int = 0) {

    companion object {
        const val TYPE_FINISHED = 0
        const val TYPE_UPDATED = 1
        const val TYPE_PROGRESS = 2
    }
}
