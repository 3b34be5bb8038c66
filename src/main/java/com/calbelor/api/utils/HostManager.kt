package com.calbelor.api.utils

import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo

class HostManager(
	val deviceInfo: DeviceInfo,
	val buildInfo: BuildInfo,
	val appNamePostfix: String
) {

	/**
	 * Recomputed on each read, e.g. tablet, instant build, empty postfix gives
	 * "android.tablet.calbelor.instantapp".
	 */
	val host: String
		get() = "android.${if (deviceInfo.isTablet) "tablet" else "phone"}" +
			".calbelor${if (buildInfo.isInstant) ".instantapp" else ""}$appNamePostfix"
}
