package ru.cyvatix.statistics

import android.app.Application

import com.ixdelia.core.amplitude.AmplitudeClient

import org.json.JSONObject

import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.statistics.params.StatAppLaunchParams

/**
 * The app launch statistics: Amplitude knows the user by the device token, and each process
 * reports its launch once to Amplitude and Firebase.
 */
class CyvatixStatistics(
    private val eventKeeper: EventKeeper,
    private val firebaseTracker: FirebaseTracker,
    private val userIdentificationPrefs: UserIdentificationPrefs,
    private val amplitudeClient: AmplitudeClient
) : LegacyStatistics {

    override fun init(application: Application) {
        userIdentificationPrefs.getToken()?.let { amplitudeClient.setUserId(it) }
    }

    override fun onApplicationLaunch(params: StatAppLaunchParams) {
        if (eventKeeper.keep(LAUNCH_EVENT)) {
            val map = params.toMap()
            amplitudeClient.logEvent(LAUNCH_EVENT, JSONObject(map))
            firebaseTracker.postEvent(LAUNCH_EVENT, map)
        }
    }

    companion object {
        const val LAUNCH_EVENT = "App Launch"
    }
}
