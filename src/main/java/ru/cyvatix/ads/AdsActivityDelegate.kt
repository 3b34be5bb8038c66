/*
 * Holds a remote config repository and exposes onCreate, onDestroy and showInterstitial hooks,
 * each with an empty body.
 */
package ru.cyvatix.ads

import android.app.Activity
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository

class AdsActivityDelegate(
    val remoteConfigRepository: AsRemoteConfigRepository,
) {

    fun onCreate(activity: Activity) {
    }

    fun onDestroy() {
    }

    fun showInterstitial() {
    }
}
