package ru.cyvatix.statistics

import ru.cyvatix.core.search.`object`.SearchData

object StatisticsUtils {

    /**
     * A new map of event parameters that starts with the screen the user came from.
     */
    @JvmStatic
    fun newHashMapWithReferringScreen(referringScreen: String?): HashMap<String, Any?> =
        hashMapOf("Referring Screen" to referringScreen)

    /**
     * The best price of the dearest proposal; 0 without results.
     */
    @JvmStatic
    fun getMostExpensiveProposalPrice(searchData: SearchData?): Long =
        searchData?.proposals?.maxOfOrNull { it.bestPrice } ?: 0L
}
