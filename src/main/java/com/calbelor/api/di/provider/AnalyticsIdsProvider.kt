package com.calbelor.api.di.provider

/**
 * The analytics ids sent with every request's device info.
 */
interface AnalyticsIdsProvider {

    fun amplitudeDeviceId(): String

    fun firebaseUserId(): String
}
