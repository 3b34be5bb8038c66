/*
 * Converts column values that Room cannot store directly to and from a storable form, one pair of
 * inverse methods per type. Enums are stored by ordinal, coordinates and number lists as
 * comma-joined text, string lists with a multi-character separator, and structured objects as JSON
 * through the one shared Gson instance. Room picks each converter by its parameter and return
 * types. The nullable pairs pass null straight through, so their columns can hold SQL NULL. The
 * non-null pairs need a value in both directions.
 */
package com.calbelor.core.db.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calbelor.api.model.Amenities
import com.calbelor.api.model.AmenityShort
import com.calbelor.api.model.Badge
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.District
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoiScores
import com.calbelor.api.model.KnownGuests
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Season
import com.calbelor.api.model.TrustYou
import com.calbelor.core.db.entity.embedded.PoiEntity
import com.calbelor.sdk.model.params.DestinationType

@Suppress("UNUSED", "unused")
object EntityTypeConverters {

    @JvmField
    val gson = Gson()

    // Coordinates
    @TypeConverter
    @JvmStatic
    fun coordinatesToString(coordinates: Coordinates): String {
        // Stored as "lat,lon", e.g. (48.85, 2.35) becomes "48.85,2.35". Kotlin's Double.toString
        // always uses '.', so the comma is the only separator in the text.
        return "${coordinates.latitude},${coordinates.longitude}"
    }

    @TypeConverter
    @JvmStatic
    fun stringToCoordinates(value: String): Coordinates {
        val parts = value.split(",")
        val lat = parts[0]
        val lon = parts[1]
        return Coordinates(lat.toDouble(), lon.toDouble())
    }

    // List<Int>
    @TypeConverter
    @JvmStatic
    fun intListToString(list: List<Int>): String {
        return list.joinToString(",")
    }

    @TypeConverter
    @JvmStatic
    fun stringToIntList(value: String): List<Int> {
        // An empty list is saved as "", and "".split(",") would give [""], which toInt cannot
        // parse. This check maps "" back to an empty list, e.g. [1,2,3] becomes "1,2,3" and ""
        // becomes [].
        return if (value.isNotEmpty()) {
            value.split(",").map { it.toInt() }
        } else {
            emptyList()
        }
    }

    // PropertyType.Simple
    @TypeConverter
    @JvmStatic
    fun propertyTypeToInt(type: PropertyType.Simple): Int {
        // Ordinals tie stored rows to the order of the enum's constants. Reordering or inserting
        // constants changes what existing rows decode to.
        return type.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun intToPropertyType(i: Int): PropertyType.Simple {
        // An ordinal beyond the current constants throws ArrayIndexOutOfBoundsException.
        return PropertyType.Simple.values()[i]
    }

    // PropertyType.Extended
    @TypeConverter
    @JvmStatic
    fun extendedPropertyTypeToInt(type: PropertyType.Extended): Int {
        return type.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun intToExtendedPropertyType(i: Int): PropertyType.Extended {
        return PropertyType.Extended.values()[i]
    }

    // Hotel.RentalsType
    @TypeConverter
    @JvmStatic
    fun rentalsTypeToInt(type: Hotel.RentalsType): Int {
        return type.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun intToRentalsType(i: Int): Hotel.RentalsType {
        return Hotel.RentalsType.values()[i]
    }

    // HashMap<Int, List<Long>>
    @TypeConverter
    @JvmStatic
    fun photosMapToString(map: HashMap<Int, List<Long>>): String {
        return gson.toJson(map)
    }

    @TypeConverter
    @JvmStatic
    fun stringToPhotoMap(value: String): HashMap<Int, List<Long>> {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson rebuilds the Int
        // keys and Long values. Without it, Gson would return a map with untyped values. JSON
        // object keys are strings, so key 1 is written as "1" and parsed back to Int through this
        // type.
        val type = object : TypeToken<HashMap<Int, List<Long>>>() {}.type
        return gson.fromJson(value, type)
    }

    // Map<String, Int>
    @TypeConverter
    @JvmStatic
    fun scoringMapToString(map: Map<String, Int>): String {
        return gson.toJson(map)
    }

    @TypeConverter
    @JvmStatic
    fun stringToScoringMap(value: String): Map<String, Int> {
        val type = object : TypeToken<Map<String, Int>>() {}.type
        return gson.fromJson(value, type)
    }

    // List<Long>
    @TypeConverter
    @JvmStatic
    fun longListToString(list: List<Long>): String {
        return list.joinToString(",")
    }

    @TypeConverter
    @JvmStatic
    fun stringToLongList(value: String): List<Long> {
        return if (value.isNotEmpty()) {
            // Same empty-string handling as the Int list: "" reads back as an empty list and "5,7"
            // as [5, 7].
            value.split(",").map { it.toLong() }
        } else {
            emptyList()
        }
    }

    // List<String>
    @TypeConverter
    @JvmStatic
    fun stringListToString(list: List<String>): String {
        // Elements are joined with "^_^" rather than a comma, so elements that contain commas
        // survive the round trip. An element that itself contains "^_^" would be split into two on
        // read.
        return list.joinToString("^_^")
    }

    @TypeConverter
    @JvmStatic
    fun stringToStringList(value: String): List<String> {
        // split always returns at least one element, so the text "" reads back as [""].
        return value.split("^_^")
    }

    // List<Season>
    @TypeConverter
    @JvmStatic
    fun seasonListToString(list: List<Season>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun stringToSeasonList(value: String): List<Season> {
        val type = object : TypeToken<List<Season>>() {}.type
        return gson.fromJson(value, type)
    }

    // List<PoiEntity>
    @TypeConverter
    @JvmStatic
    fun poisListToString(list: List<PoiEntity>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun stringToPoisList(value: String): List<PoiEntity> {
        // The TypeToken makes Gson build PoiEntity objects. Without it, Gson would return generic
        // maps.
        val type = object : TypeToken<List<PoiEntity>>() {}.type
        return gson.fromJson(value, type)
    }

    // Map<String, PoiEntity>
    @TypeConverter
    @JvmStatic
    fun nearestPoisMapToString(map: Map<String, PoiEntity>?): String? {
        // A null map is stored as SQL NULL rather than JSON text, and stringToNearestPoisMap turns
        // NULL back into null.
        return if (map != null) {
            gson.toJson(map)
        } else {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun stringToNearestPoisMap(string: String?): Map<String, PoiEntity>? {
        return if (string != null) {
            val type = object : TypeToken<Map<String, PoiEntity>>() {}.type
            gson.fromJson(string, type)
        } else {
            null
        }
    }

    // List<District>
    @TypeConverter
    @JvmStatic
    fun districtListToString(list: List<District>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun stringToDistrictList(value: String): List<District> {
        val type = object : TypeToken<List<District>>() {}.type
        return gson.fromJson(value, type)
    }

    // List<AmenityShort>
    @TypeConverter
    @JvmStatic
    fun amenitiesShortListToString(list: List<AmenityShort>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun stringToAmenitiesShortList(value: String): List<AmenityShort> {
        val type = object : TypeToken<List<AmenityShort>>() {}.type
        return gson.fromJson(value, type)
    }

    // Amenities
    @TypeConverter
    @JvmStatic
    fun amenitiesToString(list: Amenities): String {
        return gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun stringToAmenities(value: String): Amenities {
        val type = object : TypeToken<Amenities>() {}.type
        return gson.fromJson(value, type)
    }

    // List<KnownGuests>
    @TypeConverter
    @JvmStatic
    fun knownGuestsListToString(list: List<KnownGuests>?): String? {
        return if (list != null) {
            gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun stringToKnownGuestsList(string: String?): List<KnownGuests>? {
        return if (string != null) {
            val type = object : TypeToken<List<KnownGuests>>() {}.type
            gson.fromJson(string, type)
        } else {
            null
        }
    }

    // List<Badge>
    @TypeConverter
    @JvmStatic
    fun badgeListToString(list: List<Badge>): String {
        return gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun stringToBadgeList(value: String): List<Badge> {
        val type = object : TypeToken<List<Badge>>() {}.type
        return gson.fromJson(value, type)
    }

    // DestinationType
    @TypeConverter
    @JvmStatic
    fun destinationTypeToInt(type: DestinationType): Int {
        // DestinationDataEntity.type is stored through this ordinal. Reordering DestinationType
        // would change the kind read back for saved rows, and so which embedded group
        // toDestinationData reads.
        return type.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun intToDestinationType(i: Int): DestinationType {
        return DestinationType.values()[i]
    }

    // TrustYou
    @TypeConverter
    @JvmStatic
    fun trustYouToString(you: TrustYou?): String? {
        return if (you != null) {
            gson.toJson(you)
        } else {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun stringToTrustYou(string: String?): TrustYou? {
        return if (string != null) {
            val type = object : TypeToken<TrustYou>() {}.type
            gson.fromJson(string, type)
        } else {
            null
        }
    }

    // HotelPoiScores
    @TypeConverter
    @JvmStatic
    fun poiScoresToString(scores: HotelPoiScores?): String? {
        return if (scores != null) {
            gson.toJson(scores)
        } else {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun stringToPoiScores(string: String?): HotelPoiScores? {
        return if (string != null) {
            val type = object : TypeToken<HotelPoiScores>() {}.type
            gson.fromJson(string, type)
        } else {
            null
        }
    }
}
