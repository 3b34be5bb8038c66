/*
 * Stores one SearchParams value under a root preference key by splitting it into sibling entries
 * named "$key:.KEY_..." and rebuilding it on read. set writes the destination as Gson JSON plus
 * its type name, the dates as ISO strings, the guests through KidsSerializer and the selection as
 * a comma list, then flips the root boolean. get treats a missing root key as "nothing saved",
 * picks the JSON class from the stored type, accepts either date format, and falls back to the
 * default when any step throws.
 */
package com.calbelor.sdk.preferences

import com.google.gson.Gson
import com.calbelor.sdk.format.KidsSerializer
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.sdk.model.params.GuestsData
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

internal class SearchParamsValue(
    delegate: KeyValueDelegate,
    key: String,
    private val defaultData: SearchParams
) : TypedValue<SearchParams>(delegate, key, defaultData) {

    override fun get(): SearchParams {
        // Only set writes the root key, so if it is absent no value has been saved and none of the
        // sub-keys are read.
        if (!delegate.contains(key)) {
            return defaultData
        }

        return try {
            // If the stored name no longer matches a DestinationType, valueOf throws and the catch
            // below returns the default.
            val type = DestinationType.valueOf(
                delegate.getString(
                    "$key:.KEY_DESTINATION_TYPE",
                    DestinationType.CITY.name
                )
            )
            val destination = when (type) {
                DestinationType.CITY -> gson.fromJson(
                    delegate.getString("$key:.KEY_DESTINATION", ""),
                    DestinationData.City::class.java
                )
                DestinationType.HOTEL -> gson.fromJson(
                    delegate.getString("$key:.KEY_DESTINATION", ""),
                    DestinationData.Hotel::class.java
                )
                // These type pairs share one JSON shape each: user location and map point both
                // read as MapPoint, and airport and POI both read as Poi.
                DestinationType.USER_LOCATION, DestinationType.MAP_POINT -> gson.fromJson(
                    delegate.getString("$key:.KEY_DESTINATION", ""),
                    DestinationData.MapPoint::class.java
                )
                DestinationType.LOCATION_AIRPORT, DestinationType.LOCATION_POI -> gson.fromJson(
                    delegate.getString("$key:.KEY_DESTINATION", ""),
                    DestinationData.Poi::class.java
                )
            }
            val lastUpdateTimestamp = delegate.getLong("$key:.KEY_UPDATE_TIMESTAMP", 0)
            // Dates stored as ISO strings take precedence over legacy epoch millis
            val checkIn: LocalDate = if (delegate.contains("$key:.KEY_CHECK_IN_STRING")) {
                LocalDate.parse(
                    delegate.getString("$key:.KEY_CHECK_IN_STRING", ""),
                    DateTimeFormatter.ISO_LOCAL_DATE
                )
            } else {
                // Legacy millis are converted in the device's current zone, so the same stored
                // number can give a different day after a zone change. A missing entry reads as 0,
                // which is the epoch day in that zone.
                Instant.ofEpochMilli(delegate.getLong("$key:.KEY_CHECK_IN", 0))
                    .atZone(ZoneId.systemDefault()).toLocalDate()
            }
            val checkOut: LocalDate = if (delegate.contains("$key:.KEY_CHECK_OUT_STRING")) {
                LocalDate.parse(
                    delegate.getString("$key:.KEY_CHECK_OUT_STRING", ""),
                    DateTimeFormatter.ISO_LOCAL_DATE
                )
            } else {
                Instant.ofEpochMilli(delegate.getLong("$key:.KEY_CHECK_OUT", 0))
                    .atZone(ZoneId.systemDefault()).toLocalDate()
            }
            val calendarData = CalendarData(checkIn, checkOut, lastUpdateTimestamp)

            val adults = delegate.getInt("$key:.KEY_ADULTS", 2)
            val kids = KidsSerializer.parse(delegate.getString("$key:.KEY_CHILDREN", ""))
            val guestsData = GuestsData(adults, kids)

            val selection = delegate.getString("$key:.KEY_SELECTION", "")
            val additionalData = AdditionalData(
                currency = delegate.getString("$key:.KEY_CURRENCY", ""),
                selection = if (selection.isNotEmpty()) {
                    // Entries that are not integers are dropped, so "3,x,7" gives [3, 7]. An empty
                    // stored string gives null, not an empty list.
                    selection.split(",")
                        .mapNotNull { it.toIntOrNull() }
                } else null
            )
            SearchParams(
                destinationData = destination,
                calendarData = calendarData,
                guestsData = guestsData,
                additionalData = additionalData,
                lastUpdateTimestamp = lastUpdateTimestamp
            )
        } catch (error: Exception) {
            // Any failure, such as a bad enum name, malformed JSON or an unparsable date, is
            // logged at info level and replaced by the whole default rather than a partly read
            // value.
            Timber.i(error)
            defaultData
        }
    }

    /**
     * Dates are always written in ISO form. The older millis keys are left as they are, but get
     * ignores them once the string keys exist.
     */
    override fun set(value: SearchParams) {
        delegate.putString(
            "$key:.KEY_DESTINATION_TYPE",
            value.destinationData.type.name
        )
        // Serializing with the runtime class keeps the subclass fields, which get reads back with
        // the class chosen from the type name written just above.
        delegate.putString(
            "$key:.KEY_DESTINATION",
            gson.toJson(value.destinationData, value.destinationData::class.java)
        )

        delegate.putLong("$key:.KEY_UPDATE_TIMESTAMP", value.lastUpdateTimestamp)
        delegate.putString(
            "$key:.KEY_CHECK_IN_STRING",
            value.calendarData.checkIn.format(DateTimeFormatter.ISO_LOCAL_DATE)
        )
        delegate.putString(
            "$key:.KEY_CHECK_OUT_STRING",
            value.calendarData.checkOut.format(DateTimeFormatter.ISO_LOCAL_DATE)
        )

        delegate.putInt("$key:.KEY_ADULTS", value.guestsData.adults)
        delegate.putString(
            "$key:.KEY_CHILDREN",
            KidsSerializer.toString(value.guestsData.kids)
        )
        delegate.putString("$key:.KEY_CURRENCY", value.additionalData.currency)
        // A null selection and an empty list are both stored as an empty string, and both read
        // back as null.
        delegate.putString(
            "$key:.KEY_SELECTION",
            value.additionalData.selection?.joinToString(",") ?: ""
        )
        // Toggling the root key notifies observers that the value changed
        delegate.putBoolean(key, !delegate.getBoolean(key, false))
    }

    private companion object {
        /**
         * All SearchParamsValue objects share this one Gson instance.
         */
        private val gson = Gson()
    }
}
