/*
 * Builds the help screen data from the repository's gate info and the build info. It reads them
 * again on each call, and the gate's raw label is used as the airline name.
 */
package ru.cyvatix.screen.assistedbooking.firststep.help

import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository
import ru.cyvatix.utils.AppBuildInfo

class AssistedBookingHelpInteractor(
    private val repository: AssistedBookingRepository,
    private val appBuildInfo: AppBuildInfo
) {

    fun getViewModel(): AssistedBookingHelpViewModel {
        val gateInfo = repository.data.gateInfo
        return AssistedBookingHelpViewModel(
            appName = appBuildInfo.appName,
            airlineName = gateInfo.rawLabel,
            phone = gateInfo.contactNumber
        )
    }
}
