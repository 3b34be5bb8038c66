/*
 * Groups developer toggles split across two backends. showBodyInNetworkLogs is written through a
 * PreferenceDelegate over CoreCyvatixUtils preferences and persists, while the other four live in
 * an in-memory Bundle and are lost when this instance goes away. Changes to the bundle-backed
 * toggles can be watched through bundleDelegate's key-change stream.
 */
package ru.cyvatix.preferences

import android.content.Context

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

import ru.cyvatix.core.utils.CoreCyvatixUtils

class DevSettings(appContext: Context) {

    val bundleDelegate = ObservableBundleDelegate()
    val prefsDelegate = PreferenceDelegate(CoreCyvatixUtils.getPreferences(appContext))

    val showBodyInNetworkLogs: BoolValue = BoolValue(prefsDelegate, "dev_settings_show_body_in_network_logs", false)
    val showOneProposalForEachAirline: BoolValue =
        BoolValue(bundleDelegate, "dev_settings_show_one_proposal_for_each_airline", false)
    val isCharter: BoolValue = BoolValue(bundleDelegate, "dev_settings_is_charter", false)
    val hotelsTabEnabled: BoolValue = BoolValue(bundleDelegate, "dev_settings_hotels_tab_enabled", true)
    val customSearchHost: StringValue = StringValue(bundleDelegate, "dev_settings_use_beta_search_host")
}
