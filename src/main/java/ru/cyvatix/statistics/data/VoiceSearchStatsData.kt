package ru.cyvatix.statistics.data

class VoiceSearchStatsData {
    /**
     * Each instance owns a fresh copy; the sender fills it with setData, and searchText reads it.
     */
    val searchParamsStatsData = SearchParamsStatisticsData()

    val searchText: String
        get() = searchParamsStatsData.searchParamsWithSeparator
}
