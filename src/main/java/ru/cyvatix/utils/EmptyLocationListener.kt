package ru.cyvatix.utils

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

/**
 * Ignores every update; requesting one only refreshes the provider's last known location.
 */
class EmptyLocationListener : LocationListener {

    override fun onLocationChanged(location: Location) {}

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}
}
