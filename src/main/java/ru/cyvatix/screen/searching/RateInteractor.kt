/*
 * Records rating-dialog state in the statistics preferences and reports a submitted app rating
 * through the stats interactor.
 */
package ru.cyvatix.screen.searching

import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.AppCrashHandler

class RateInteractor constructor(
    private val prefs: StatsPrefsRepository,
    private val appBuildInfo: AppBuildInfo,
    private val appCrashHandler: AppCrashHandler,
    private val statsInteractor: SearchingStatsInteractor
) {

    /**
     * Only stores the current time as the last dialog show time; nothing is displayed here.
     */
    fun scheduleRateDialogDisplay() {
        prefs.lastRateDialogShowTime = System.currentTimeMillis()
    }

    fun disableRateDialog() {
        prefs.isRateDialogDisabled = true
    }

    /**
     * Sends the rating event first, then sets the disabled flag in the preferences.
     */
    fun sendAppRate(rating: Int) {
        statsInteractor.sendAppRateEvent(rating)
        disableRateDialog()
    }

    companion object
}
