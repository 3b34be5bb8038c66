/*
 * Declares the app's persisted settings as typed value handles, so callers read and write each
 * setting through its handle instead of raw keys. Consumers depend on this interface, while the
 * implementation binds every handle to its key and default in one shared store. The handle type
 * fixes the stored type; for example, placesDBLastUpdateTime is a LongValue and placesDBVersion an
 * IntValue.
 */
package ru.cyvatix.preferences

import com.calbelor.core.profile.preferences.value.UnitSystemValue

import io.pritavia.typedvalue.TypedValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.LongValue
import io.pritavia.typedvalue.common.StringValue

import ru.cyvatix.preferences.value.RegionalSettingsRequestState

/**
 * Each member is a typed handle whose key and default come from the implementation.
 * AppPreferencesImpl stores them all in the private "ru.cyvatix" preferences file.
 */
interface AppPreferences {
    val appRegion: StringValue
    val currency: StringValue
    val firstLaunch: BoolValue
    val hotelsOnboardingShown: BoolValue
    val hotelTabOpened: BoolValue
    val onboardingShown: BoolValue
    val widgetAdded: BoolValue
    val unitSystem: UnitSystemValue
    val totalPricePerPassenger: BoolValue
    val subscriptionTestEnabled: BoolValue
    val boomerangPromoPresentShowsCount: IntValue
    val isNightPushesDisabled: BoolValue
    val contactEmail: StringValue
    val contactPhoneNumber: StringValue
    val placesDBInvalid: BoolValue
    val placesDBLanguage: StringValue
    val placesDBLastUpdateTime: LongValue
    val placesDBVersion: IntValue
    val searchFinishedNotificationId: IntValue
    /**
     * Enum-valued setting, so it is declared as a generic TypedValue rather than one of the
     * primitive handles.
     */
    val regionalSettingsRequestState: TypedValue<RegionalSettingsRequestState>
}
