/*
 * Packs the four app-launch values into a new HashMap under fixed readable keys for statistics; a
 * null link is still stored, as a null value under "Link".
 */
package ru.cyvatix.statistics.params

class StatAppLaunchParams(
        var launchMethod: String,
        var link: String?,
        val marker: String,
        val buildVersion: String) : StatisticsParamsBuilder {

    override fun toMap(): Map<String, Any?> {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["Launch method"] = launchMethod
        paramsMap["Link"] = link
        paramsMap["Marker"] = marker
        paramsMap["Build version"] = buildVersion
        return paramsMap
    }

}
