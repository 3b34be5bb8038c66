/*
 * Statistics contract: set up with the Application, then told about each application launch.
 */
package ru.cyvatix.statistics

import android.app.Application

import ru.cyvatix.statistics.params.StatAppLaunchParams

interface LegacyStatistics {

    fun init(application: Application)
    fun onApplicationLaunch(params: StatAppLaunchParams)

}
