/*
 * Builds the starting SearchParams for a search form from the device's current locale and clock.
 * The entry point builds four parts, each with its own create method, and stamps the result with
 * the current wall-clock time. The destination comes from a switch on the default locale's country
 * code. Its localized strings are fetched through a StringProvider, while coordinates, ids and
 * hotel counts are written inline. The date, guest and currency builders take no arguments and are
 * public, so they can also be called on their own. No state is kept between calls, and each call
 * reads the locale and clock anew.
 */
package com.calbelor.sdk.model

import android.content.res.Resources

import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.R
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.utils.LocaleUtils
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.StringProvider

import java.util.Locale

object SearchParamsFactory {

    /**
     * Overload for Android callers: wraps the Resources in a ResourcesStringProvider and
     * delegates, so both overloads give the same result when they resolve the same strings.
     */
    fun createDefaultSearchFormData(resources: Resources): SearchParams {
        return createDefaultSearchFormData(ResourcesStringProvider(resources))
    }

    /**
     * Arguments are evaluated top to bottom, so the timestamp is taken after the other parts are
     * built. It records creation time in milliseconds since the epoch, not any of the chosen
     * dates.
     */
    fun createDefaultSearchFormData(stringProvider: StringProvider): SearchParams {
        return SearchParams(
            destinationData = createDestinationData(stringProvider),
            calendarData = createCalendarData(),
            guestsData = createGuestsData(),
            additionalData = createAdditionalData(),
            lastUpdateTimestamp = System.currentTimeMillis()
        )
    }

    /**
     * Currency is read from LocaleUtils.defaultCurrency() on every call, so a locale change
     * between calls can give a different currency. Any other constructor parameters of
     * AdditionalData take their defaults.
     */
    fun createAdditionalData(): AdditionalData {
        return AdditionalData(currency = LocaleUtils.defaultCurrency())
    }

    // Picks a default destination city based on the device locale's country.
    fun createDestinationData(provider: StringProvider): DestinationData.City {
        // Uppercasing keeps the match working if the country code comes back in lowercase. A
        // locale with no country matches no branch and falls through to else. Example: a device
        // set to en_GB yields "GB" and takes the GB branch (id 7896, hotelsCount 6836). en_US has
        // no branch of its own, so it gets the else values (id 20857, hotelsCount 2034).
        val country = Locale.getDefault().country.uppercase(Locale.getDefault())
        // These vals are declared without values so the when below can assign each one exactly
        // once. Kotlin's definite-assignment check requires every branch, including else, to set
        // all seven, so a new country branch that skips one will not compile.
        val name: String
        val latinName: String
        val regionName: String
        val regionLatinName: String
        val location: Coordinates
        val id: Int
        val hotelsCount: Int
        when (country) {
            "AU" -> {
                name = provider.getString(R.string.hl_en_au_city_name)
                latinName = provider.getString(R.string.hl_en_au_city_latin_name)
                regionName = provider.getString(R.string.hl_en_au_country_name)
                regionLatinName = provider.getString(R.string.hl_en_au_country_latin_name)
                // Coordinates are decimal degrees: latitude is negative south of the equator, as
                // in the AU and BR branches, and longitude is negative west of Greenwich, as in
                // the BR, CA, ES, GB, PT and else branches.
                location = Coordinates(latitude = -33.86785, longitude = 151.207323)
                id = 5630
                hotelsCount = 1234
            }
            "BR" -> {
                name = provider.getString(R.string.hl_pt_br_city_name)
                // In every branch the city Latin-name key uses the hl_en_ prefix, while the other
                // three keys use the branch's own language prefix. A new branch should keep this
                // key pattern.
                latinName = provider.getString(R.string.hl_en_br_city_latin_name)
                regionName = provider.getString(R.string.hl_pt_br_country_name)
                regionLatinName = provider.getString(R.string.hl_pt_br_country_latin_name)
                location = Coordinates(latitude = -15.779722, longitude = -47.929722)
                id = 6337
                hotelsCount = 273
            }
            "BY" -> {
                name = provider.getString(R.string.hl_be_be_city_name)
                latinName = provider.getString(R.string.hl_en_be_city_latin_name)
                regionName = provider.getString(R.string.hl_be_be_country_name)
                regionLatinName = provider.getString(R.string.hl_be_be_country_latin_name)
                location = Coordinates(latitude = 53.900052, longitude = 27.564904)
                id = 6202
                hotelsCount = 1058
            }
            "CA" -> {
                name = provider.getString(R.string.hl_en_ca_city_name)
                latinName = provider.getString(R.string.hl_en_ca_city_latin_name)
                regionName = provider.getString(R.string.hl_en_ca_country_name)
                regionLatinName = provider.getString(R.string.hl_en_ca_country_latin_name)
                location = Coordinates(latitude = 45.423456, longitude = -75.697689)
                id = 21357
                hotelsCount = 219
            }
            "CN" -> {
                name = provider.getString(R.string.hl_zh_cn_city_name)
                latinName = provider.getString(R.string.hl_en_cn_city_latin_name)
                regionName = provider.getString(R.string.hl_zh_cn_country_name)
                regionLatinName = provider.getString(R.string.hl_zh_cn_country_latin_name)
                location = Coordinates(latitude = 39.916322, longitude = 116.390278)
                id = 6679
                hotelsCount = 3478
            }
            "DE" -> {
                name = provider.getString(R.string.hl_de_de_city_name)
                latinName = provider.getString(R.string.hl_en_de_city_latin_name)
                regionName = provider.getString(R.string.hl_de_de_country_name)
                regionLatinName = provider.getString(R.string.hl_de_de_country_latin_name)
                location = Coordinates(latitude = 52.520603, longitude = 13.408907)
                id = 9510
                hotelsCount = 1413
            }
            "ES" -> {
                name = provider.getString(R.string.hl_es_es_city_name)
                latinName = provider.getString(R.string.hl_en_es_city_latin_name)
                regionName = provider.getString(R.string.hl_es_es_country_name)
                regionLatinName = provider.getString(R.string.hl_es_es_country_latin_name)
                location = Coordinates(latitude = 40.416876, longitude = -3.704255)
                id = 3683
                hotelsCount = 2652
            }
            "FR" -> {
                name = provider.getString(R.string.hl_fr_fr_city_name)
                latinName = provider.getString(R.string.hl_en_fr_city_latin_name)
                regionName = provider.getString(R.string.hl_fr_fr_country_name)
                regionLatinName = provider.getString(R.string.hl_fr_fr_country_latin_name)
                location = Coordinates(latitude = 48.85634, longitude = 2.342587)
                id = 15542
                hotelsCount = 5839
            }
            "GB" -> {
                name = provider.getString(R.string.hl_en_gb_city_name)
                latinName = provider.getString(R.string.hl_en_gb_city_latin_name)
                regionName = provider.getString(R.string.hl_en_gb_country_name)
                regionLatinName = provider.getString(R.string.hl_en_gb_country_latin_name)
                location = Coordinates(latitude = 51.500729, longitude = -0.124627)
                id = 7896
                hotelsCount = 6836
            }
            "HK" -> {
                name = provider.getString(R.string.hl_zh_hk_city_name)
                latinName = provider.getString(R.string.hl_en_hk_city_latin_name)
                regionName = provider.getString(R.string.hl_zh_hk_country_name)
                regionLatinName = provider.getString(R.string.hl_zh_hk_country_latin_name)
                location = Coordinates(latitude = 22.283065, longitude = 114.17319)
                id = 4525
                hotelsCount = 1016
            }
            "IT" -> {
                name = provider.getString(R.string.hl_it_it_city_name)
                latinName = provider.getString(R.string.hl_en_it_city_latin_name)
                regionName = provider.getString(R.string.hl_it_it_country_name)
                regionLatinName = provider.getString(R.string.hl_it_it_country_latin_name)
                location = Coordinates(latitude = 41.890202, longitude = 12.492214)
                id = 13559
                hotelsCount = 11403
            }
            "JP" -> {
                name = provider.getString(R.string.hl_ja_jp_city_name)
                latinName = provider.getString(R.string.hl_en_jp_city_latin_name)
                regionName = provider.getString(R.string.hl_ja_jp_country_name)
                regionLatinName = provider.getString(R.string.hl_ja_jp_country_latin_name)
                location = Coordinates(latitude = 35.692707, longitude = 139.728789)
                id = 25666
                hotelsCount = 3249
            }
            "KR" -> {
                name = provider.getString(R.string.hl_ko_kr_city_name)
                latinName = provider.getString(R.string.hl_en_kr_city_latin_name)
                regionName = provider.getString(R.string.hl_ko_kr_country_name)
                regionLatinName = provider.getString(R.string.hl_ko_kr_country_latin_name)
                location = Coordinates(latitude = 37.569042, longitude = 127.006433)
                id = 5789
                hotelsCount = 2401
            }
            "KZ" -> {
                name = provider.getString(R.string.hl_kz_kz_city_name)
                latinName = provider.getString(R.string.hl_en_kz_city_latin_name)
                regionName = provider.getString(R.string.hl_kz_kz_country_name)
                regionLatinName = provider.getString(R.string.hl_kz_kz_country_latin_name)
                location = Coordinates(latitude = 51.155881, longitude = 71.431818)
                id = 1990
                hotelsCount = 755
            }
            "PT" -> {
                name = provider.getString(R.string.hl_pt_pt_city_name)
                latinName = provider.getString(R.string.hl_en_pt_city_latin_name)
                regionName = provider.getString(R.string.hl_pt_pt_country_name)
                regionLatinName = provider.getString(R.string.hl_pt_pt_country_latin_name)
                location = Coordinates(latitude = 38.71667, longitude = -9.13333)
                id = 4806
                hotelsCount = 4051
            }
            "RU" -> {
                name = provider.getString(R.string.hl_ru_ru_city_name)
                latinName = provider.getString(R.string.hl_en_ru_city_latin_name)
                regionName = provider.getString(R.string.hl_ru_ru_country_name)
                regionLatinName = provider.getString(R.string.hl_ru_ru_country_latin_name)
                location = Coordinates(latitude = 55.752041, longitude = 37.617508)
                id = 12153
                hotelsCount = 5630
            }
            "TH" -> {
                name = provider.getString(R.string.hl_th_th_city_name)
                latinName = provider.getString(R.string.hl_en_th_city_latin_name)
                regionName = provider.getString(R.string.hl_th_th_country_name)
                regionLatinName = provider.getString(R.string.hl_th_th_country_latin_name)
                location = Coordinates(latitude = 13.758879, longitude = 100.497358)
                id = 25949
                hotelsCount = 3308
            }
            "TW" -> {
                name = provider.getString(R.string.hl_zh_tw_city_name)
                latinName = provider.getString(R.string.hl_en_tw_city_latin_name)
                regionName = provider.getString(R.string.hl_zh_tw_country_name)
                regionLatinName = provider.getString(R.string.hl_zh_tw_country_latin_name)
                location = Coordinates(latitude = 25.047760, longitude = 121.531850)
                id = 5810
                hotelsCount = 956
            }
            "UA" -> {
                name = provider.getString(R.string.hl_uk_ua_city_name)
                latinName = provider.getString(R.string.hl_en_ua_city_latin_name)
                regionName = provider.getString(R.string.hl_uk_ua_country_name)
                regionLatinName = provider.getString(R.string.hl_uk_ua_country_latin_name)
                location = Coordinates(latitude = 50.450963, longitude = 30.522604)
                id = 6614
                hotelsCount = 1334
            }
            else -> {
                name = provider.getString(R.string.hl_en_us_city_name)
                latinName = provider.getString(R.string.hl_en_us_city_latin_name)
                regionName = provider.getString(R.string.hl_en_us_country_name)
                regionLatinName = provider.getString(R.string.hl_en_us_country_latin_name)
                location = Coordinates(latitude = 40.756030, longitude = -73.986956)
                id = 20857
                hotelsCount = 2034
            }
        }
        // City takes positional arguments, so their order must follow its constructor. name is
        // passed twice and regionName three times. The two "DEFAULT" strings, the zero, the two
        // empty lists and false are the same for every country.
        val city = City(
            id,
            "DEFAULT",
            name,
            latinName,
            name,
            regionName,
            "DEFAULT",
            0,
            regionName,
            regionName,
            regionLatinName,
            location,
            hotelsCount,
            listOf(),
            listOf(),
            false
        )
        // The return type is the City subtype of DestinationData, so callers get the city case
        // directly without a type check.
        return DestinationData.City(city)
    }

    fun createCalendarData(): CalendarData {
        // Dates are read each time the method runs, not cached, so each new form starts from the
        // current day. Check-in and check-out come from two separate DateUtils calls.
        return CalendarData(checkIn = DateUtils.today(), checkOut = DateUtils.tomorrow())
    }

    fun createGuestsData(): GuestsData {
        // A fresh form holds two adults and an empty kids list, so it starts with no children.
        return GuestsData(adults = 2, kids = listOf())
    }
}
