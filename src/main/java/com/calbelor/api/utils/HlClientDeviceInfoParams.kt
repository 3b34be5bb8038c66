/*
 * Extends the base device parameter map with the host and two analytics identifiers, which are
 * fetched from the provider on each call rather than cached.
 */
package com.calbelor.api.utils

import android.content.Context
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoParams

class HlClientDeviceInfoParams(
	context: Context,
	postfix: String?,
	appType: BuildInfo.AppType,
	token: String,
	val host: String,
	val analyticsIdsProvider: AnalyticsIdsProvider
) : ClientDeviceInfoParams(context, postfix, appType, token) {

	// Base device params extended with the host and analytics identifiers
	override fun getParams(postfix: String?): Map<String, String?> {
		// Map plus gives the right-hand entries precedence, so these three keys replace any
		// same-named keys coming from the base map.
		return super.getParams(postfix) + mapOf(
			"host" to host,
			"amplitude_device_id" to analyticsIdsProvider.amplitudeDeviceId(),
			"firebase_instance_id" to analyticsIdsProvider.firebaseUserId()
		)
	}
}
