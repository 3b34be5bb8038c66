/*
 * Groups analytics attributes in one holder: app and device details, permission flags, price and
 * unit preferences, install source, deeplink parameters, search referrer and screen state. Every
 * property is a typed value wrapper built from two things: the single shared delegate and a string
 * key from the companion object. So every wrapper is tied to the same delegate and differs from
 * the others only by its key and its wrapper type. Each wrapper is built on its first read and
 * that same instance is returned afterwards, while the delegate is created together with the
 * holder.
 */
package com.calbelor.analytics.app

import com.calbelor.analytics.AnalyticsValues.DeeplinkTypeValue
import com.calbelor.analytics.AnalyticsValues.DisplayTotalPriceValue
import com.calbelor.analytics.AnalyticsValues.OrientationValue
import com.calbelor.analytics.AnalyticsValues.ScreenNameValue
import com.calbelor.analytics.AnalyticsValues.SearchReferrerButtonValue
import com.calbelor.analytics.AnalyticsValues.UnitSystemAnalyticsValue
import com.calbelor.analytics.AnalyticsValues.UppercaseStringValue
import com.calbelor.analytics.prefererences.values.AppTypeValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.FloatValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.date.LocalDateValue
import io.pritavia.typedvalue.delegate.MapDelegate

/**
 * Has no constructor parameters. A new instance starts with a fresh delegate, so two holders never
 * share a delegate through this class.
 */
class AppAnalyticsData {

    /**
     * Public and created eagerly. Every lazy property below captures it when first read, so it
     * exists before any wrapper does. Code holding the delegate directly reaches the same object
     * the wrappers were given.
     */
    val delegate = MapDelegate()

    /**
     * The key is the only argument that tells one wrapper's entry from another's, because all
     * wrappers get the same delegate. Keep every value here distinct when adding a property.
     */
    companion object {
        private const val KEY_APP_PREFIX = ".KEY_APP_PREFIX"
        private const val KEY_APP_VERSION = ".KEY_APP_VERSION"
        private const val KEY_MOBILE_TOKEN = ".KEY_MOBILE_TOKEN"
        private const val KEY_DEVICE_TYPE = ".KEY_DEVICE_TYPE"
        private const val KEY_DEVICE_MODEL = ".KEY_DEVICE_MODEL"
        private const val KEY_DEVICE_SCREEN = ".KEY_DEVICE_SCREEN"
        private const val KEY_DEVICE_RESOLUTION = ".KEY_DEVICE_RESOLUTION"
        private const val KEY_DEVICE_DENSITY = ".KEY_DEVICE_DENSITY"
        private const val KEY_DEVICE_ADID = ".KEY_DEVICE_ADID"
        private const val KEY_LOCATION_REQUESTED = ".KEY_LOCATION_REQUESTED"
        private const val KEY_LOCATION_SERVICES = ".KEY_LOCATION_SERVICES"
        private const val KEY_NOTIFICATIONS_SERVICES = ".KEY_NOTIFICATIONS_SERVICES"
        private const val KEY_GOOGLE_PLAY_SERVICES = ".KEY_GOOGLE_PLAY_SERVICES"
        private const val KEY_FAVORITES = ".KEY_FAVORITES"
        private const val KEY_CURRENCY = ".KEY_CURRENCY"
        private const val KEY_TOTAL_PRICE = ".KEY_TOTAL_PRICE"
        private const val KEY_UNIT_SYSTEM = ".KEY_UNIT_SYSTEM"
        private const val KEY_FILTER_SHARED_BATHROOM = ".KEY_FILTER_SHARED_BATHROOM"
        private const val KEY_INSTALL_DATE = ".KEY_INSTALL_DATE"
        private const val KEY_INSTALL_TYPE = ".KEY_INSTALL_TYPE"
        private const val KEY_INSTALL_MARKER = ".KEY_INSTALL_MARKER"
        private const val KEY_INSTALL_MEDIA_SOURCE = ".KEY_INSTALL_MEDIA_SOURCE"
        private const val KEY_INSTALL_CAMPAIGN = ".KEY_INSTALL_CAMPAIGN"
        private const val KEY_INSTALL_DEEPLINK = ".KEY_INSTALL_DEEPLINK"
        private const val KEY_DEEPLINK_TYPE = ".KEY_DEEPLINK_TYPE"
        private const val KEY_DEEPLINK_LOCATION = ".KEY_DEEPLINK_LOCATION"
        private const val KEY_DEEPLINK_HOTEL = ".KEY_DEEPLINK_HOTEL"
        private const val KEY_DEEPLINK_MARKER = ".KEY_DEEPLINK_MARKER"
        private const val KEY_DEEPLINK_HLS = ".KEY_DEEPLINK_HLS"
        private const val KEY_DEEPLINK_UTM = ".KEY_DEEPLINK_UTM"
        private const val KEY_DEEPLINK_START_SEARCH = ".KEY_DEEPLINK_START_SEARCH"
        // The deeplink keys from here through KEY_DEEPLINK_INSTANT_APP have no leading dot, unlike
        // the others. The exact strings are what the wrappers receive, so changing them changes
        // the keys the wrappers use.
        private const val KEY_DEEPLINK_DESTINATION = "KEY_DEEPLINK_DESTINATION"
        private const val KEY_DEEPLINK_CHECKIN = "KEY_DEEPLINK_CHECKIN"
        private const val KEY_DEEPLINK_CHECKOUT = "KEY_DEEPLINK_CHECKOUT"
        private const val KEY_DEEPLINK_ADULTS = "KEY_DEEPLINK_ADULTS"
        private const val KEY_DEEPLINK_CHILDREN = "KEY_DEEPLINK_CHILDREN"
        private const val KEY_DEEPLINK_SELECTION = "KEY_DEEPLINK_SELECTION"
        private const val KEY_DEEPLINK_INSTANT_APP = "KEY_DEEPLINK_INSTANT_APP"
        private const val SEARCH_REFERRER = ".SEARCH_REFERRER"
        private const val SEARCH_REFERRER_BUTTON = ".SEARCH_REFERRER_BUTTON"
        private const val LAST_AUTOCOMPLETE_FAILED = ".LAST_AUTOCOMPLETE_FAILED"
        private const val KEY_SCREEN_ORIENTATION = ".KEY_SCREEN_ORIENTATION"
        private const val KEY_SCREEN_SPLIT_VIEW = ".KEY_SCREEN_SPLIT_VIEW"
        private const val KEY_SCREEN_NAME = ".KEY_SCREEN_NAME"
    }

    /**
     * Uses the standard lazy, which is synchronized by default. The wrapper is constructed once,
     * on first access from any thread, and later reads return that instance.
     */
    val appPrefix by lazy { AppTypeValue(delegate, KEY_APP_PREFIX) }
    val appVersion by lazy { StringValue(delegate, KEY_APP_VERSION) }

    val mobileToken by lazy { StringValue(delegate, KEY_MOBILE_TOKEN) }

    val deviceType by lazy { StringValue(delegate, KEY_DEVICE_TYPE) }
    val deviceModel by lazy { StringValue(delegate, KEY_DEVICE_MODEL) }
    /**
     * Screen size and density are float wrappers, while resolution is kept as a string.
     */
    val deviceScreen by lazy { FloatValue(delegate, KEY_DEVICE_SCREEN) }
    val deviceResolution by lazy { StringValue(delegate, KEY_DEVICE_RESOLUTION) }
    val deviceDensity by lazy { FloatValue(delegate, KEY_DEVICE_DENSITY) }
    val deviceAdid by lazy { StringValue(delegate, KEY_DEVICE_ADID) }

    val locationRequested by lazy { BoolValue(delegate, KEY_LOCATION_REQUESTED) }
    /**
     * Takes the KEY_LOCATION_SERVICES key, not a key named after the property. The same applies to
     * notificationsAllowed with KEY_NOTIFICATIONS_SERVICES and to currentSearchStateScreen with
     * KEY_SCREEN_NAME.
     */
    val locationAllowed by lazy { BoolValue(delegate, KEY_LOCATION_SERVICES) }
    val notificationsAllowed by lazy { BoolValue(delegate, KEY_NOTIFICATIONS_SERVICES) }
    val googlePlayServices by lazy { BoolValue(delegate, KEY_GOOGLE_PLAY_SERVICES) }

    val favorites by lazy { IntValue(delegate, KEY_FAVORITES) }

    /**
     * Uses the UppercaseStringValue wrapper type instead of the plain StringValue used for the
     * other text fields.
     */
    val currency by lazy { UppercaseStringValue(delegate, KEY_CURRENCY) }
    val totalPrice by lazy { DisplayTotalPriceValue(delegate, KEY_TOTAL_PRICE) }
    val unitSystem by lazy { UnitSystemAnalyticsValue(delegate, KEY_UNIT_SYSTEM) }
    val filterSharedBathroom by lazy { BoolValue(delegate, KEY_FILTER_SHARED_BATHROOM) }

    /**
     * The install date is a plain string wrapper, whereas the deeplink check-in and check-out
     * dates use LocalDateValue.
     */
    val installDate by lazy { StringValue(delegate, KEY_INSTALL_DATE) }
    val installType by lazy { StringValue(delegate, KEY_INSTALL_TYPE) }
    val installMarker by lazy { StringValue(delegate, KEY_INSTALL_MARKER) }
    val installMediaSource by lazy { StringValue(delegate, KEY_INSTALL_MEDIA_SOURCE) }
    val installCampaign by lazy { StringValue(delegate, KEY_INSTALL_CAMPAIGN) }
    /**
     * A boolean about install data, sitting next to the string-typed install fields above.
     */
    val installDeeplink by lazy { BoolValue(delegate, KEY_INSTALL_DEEPLINK) }

    /**
     * The deeplink type uses its own DeeplinkTypeValue wrapper, while the remaining deeplink
     * fields are plain strings or a boolean.
     */
    val deeplinkType by lazy { DeeplinkTypeValue(delegate, KEY_DEEPLINK_TYPE) }
    val deeplinkLocation by lazy { StringValue(delegate, KEY_DEEPLINK_LOCATION) }
    val deeplinkHotel by lazy { StringValue(delegate, KEY_DEEPLINK_HOTEL) }
    val deeplinkMarker by lazy { StringValue(delegate, KEY_DEEPLINK_MARKER) }
    val deeplinkHls by lazy { StringValue(delegate, KEY_DEEPLINK_HLS) }
    val deeplinkUtm by lazy { StringValue(delegate, KEY_DEEPLINK_UTM) }
    val deeplinkStartSearch by lazy { BoolValue(delegate, KEY_DEEPLINK_START_SEARCH) }

    val deeplinkDestination by lazy { StringValue(delegate, KEY_DEEPLINK_DESTINATION) }
    /**
     * Check-in and check-out each get their own LocalDateValue on separate keys. Nothing in this
     * class relates one date to the other.
     */
    val deeplinkCheckIn by lazy { LocalDateValue(delegate, KEY_DEEPLINK_CHECKIN) }
    val deeplinkCheckOut by lazy { LocalDateValue(delegate, KEY_DEEPLINK_CHECKOUT) }
    /**
     * Adults and children are separate IntValue wrappers. Nothing here checks them against each
     * other or against zero.
     */
    val deeplinkAdults by lazy { IntValue(delegate, KEY_DEEPLINK_ADULTS) }
    val deeplinkChildren by lazy { IntValue(delegate, KEY_DEEPLINK_CHILDREN) }
    val deeplinkSelection by lazy { BoolValue(delegate, KEY_DEEPLINK_SELECTION) }
    val deeplinkInstantApp by lazy { BoolValue(delegate, KEY_DEEPLINK_INSTANT_APP) }

    /**
     * The referrer is free text, while the button that triggered the search is stored with the
     * SearchReferrerButtonValue type on its own key.
     */
    val searchReferrer by lazy { StringValue(delegate, SEARCH_REFERRER) }
    val searchReferrerButton by lazy { SearchReferrerButtonValue(delegate, SEARCH_REFERRER_BUTTON) }
    val lastAutoCompleteFailed by lazy { BoolValue(delegate, LAST_AUTOCOMPLETE_FAILED) }
    val screenOrientation by lazy { OrientationValue(delegate, KEY_SCREEN_ORIENTATION) }
    val splitView by lazy { BoolValue(delegate, KEY_SCREEN_SPLIT_VIEW) }
    /**
     * Typed with ScreenNameValue under KEY_SCREEN_NAME.
     */
    val currentSearchStateScreen by lazy { ScreenNameValue(delegate, KEY_SCREEN_NAME) }
}
