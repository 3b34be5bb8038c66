/*
 * Backs AppPreferences with one private SharedPreferences file wrapped in a PreferenceDelegate,
 * and builds every setting handle over that single shared delegate. Handles are created once at
 * construction and hold no value themselves; each read or write goes through the delegate to the
 * file. The unit-system default is computed from the device locale while the object is being
 * built, so it is fixed for the life of the instance.
 */
package ru.cyvatix.preferences

import android.app.Application
import android.content.Context

import com.calbelor.core.profile.preferences.value.UnitSystemValue
import com.ixdelia.utils.distance.UnitSystem

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.LongValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

import java.util.Locale

import ru.cyvatix.preferences.value.CurrencyValue
import ru.cyvatix.preferences.value.RegionalSettingsRequestState
import ru.cyvatix.preferences.value.RegionalSettingsRequestStateValue

/**
 * Every key string below is the storage key in the "ru.cyvatix" file. Renaming a key orphans the
 * stored value, and reads then fall back to the default.
 */
class AppPreferencesImpl(app: Application) : AppPreferences {

    /**
     * Declared before every handle because Kotlin initializes properties in declaration order;
     * moving it below them would pass the handles a null delegate.
     */
    private val delegate = PreferenceDelegate(app.getSharedPreferences("ru.cyvatix", Context.MODE_PRIVATE))

    override val appRegion: StringValue = StringValue(delegate, "application_region")
    /**
     * The override narrows StringValue to its subtype CurrencyValue, and the narrower type is
     * visible only through the concrete class.
     */
    override val currency: CurrencyValue = CurrencyValue(delegate, "currency_code", "")
    override val firstLaunch: BoolValue = BoolValue(delegate, "first_launch", true)
    override val hotelsOnboardingShown: BoolValue = BoolValue(delegate, "hotels_onboarding_shown")
    override val hotelTabOpened: BoolValue = BoolValue(delegate, "KEY_HOTELS_TAB_OPENED")
    /**
     * Not part of AppPreferences, so only code holding AppPreferencesImpl itself can reach this
     * flag.
     */
    val jobsScheduled: BoolValue = BoolValue(delegate, "recurring_jobs_scheduled")
    override val regionalSettingsRequestState: RegionalSettingsRequestStateValue = RegionalSettingsRequestStateValue(
        delegate = delegate,
        key = "regional_settings_request_state",
        defaultValue = RegionalSettingsRequestState.NOT_REQUESTED
    )
    override val onboardingShown: BoolValue = BoolValue(delegate, "onboarding_shown")
    override val searchFinishedNotificationId: IntValue = IntValue(delegate, "search_finished_notification_id", 0)
    override val subscriptionTestEnabled: BoolValue = BoolValue(delegate, "subscriptionTestEnabled")
    override val totalPricePerPassenger: BoolValue = BoolValue(delegate, "total_price_per_passenger")
    override val widgetAdded: BoolValue = BoolValue(delegate, "widget_already_added")
    override val boomerangPromoPresentShowsCount: IntValue = IntValue(delegate, "boomerang_promo_shows_count", 0)
    override val isNightPushesDisabled: BoolValue = BoolValue(delegate, "PROPERTY_NIGHT_PUSHES")
    override val contactEmail: StringValue = StringValue(delegate, "PROPERTY_EMAIL")
    override val contactPhoneNumber: StringValue = StringValue(delegate, "PROPERTY_PHONE_NUMBER")
    override val placesDBLastUpdateTime: LongValue = LongValue(delegate, "PREF_PLACES_DB_UPDATE_TIMESTAMP", 1435160056000)
    override val placesDBInvalid: BoolValue = BoolValue(delegate, "DB_invalid")
    override val placesDBVersion: IntValue = IntValue(delegate, "DB_version")
    override val placesDBLanguage: StringValue = StringValue(delegate, "DB_language")
    /**
     * defaultUnitSystem runs once here, so the default reflects the locale at construction and not
     * later locale changes.
     */
    override val unitSystem: UnitSystemValue = UnitSystemValue(delegate, "unit_system", defaultUnitSystem())

    // Countries of the default locale that use non-metric units
    fun defaultUnitSystem(): UnitSystem {
        // Matches on the two-letter country of the default locale: a device in "US" gets
        // NON_METRIC, one in "DE" gets METRIC.
        return if (listOf("US", "LR", "MM").contains(Locale.getDefault().country)) {
            UnitSystem.NON_METRIC
        } else {
            UnitSystem.METRIC
        }
    }
}
