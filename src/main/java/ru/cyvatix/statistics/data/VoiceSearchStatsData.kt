package ru.cyvatix.statistics.data

class VoiceSearchStatsData {
    /**
     * Each instance owns a fresh copy that is never exposed, so searchText depends only on what
     * this class fills in.
     */
    private val searchParamsStatsData = SearchParamsStatisticsData()

    val searchText: String
        get() = searchParamsStatsData.searchParamsWithSeparator
}
