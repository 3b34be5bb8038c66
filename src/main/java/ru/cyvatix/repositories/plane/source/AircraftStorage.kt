/*
 * Persists the aircraft list as one JSON string in a private SharedPreferences file and reads it
 * back with Gson. Any read problem yields an empty list rather than an exception.
 */
package ru.cyvatix.repositories.plane.source

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.cyvatix.api.planes.model.Aircraft
import timber.log.Timber

class AircraftStorage(app: Application) {
    private val prefs: SharedPreferences = app.getSharedPreferences("${app.packageName}_planes", Context.MODE_PRIVATE)
    private val gson: Gson = Gson()

    fun get(): List<Aircraft> {
        return try {
            val type = object : TypeToken<List<Aircraft>>() {}.type

            // A missing key falls back to the default string, and orEmpty turns a null parse
            // result into an empty list.
            gson.fromJson<List<Aircraft>>(prefs.getString(KEY_AIRCRAFT_LIST, ""), type).orEmpty()
        } catch (e: Exception) {
            // Malformed or incompatible JSON is logged and treated as no stored aircraft.
            Timber.w(e)
            emptyList()
        }
    }

    fun set(aircrafts: List<Aircraft>) {
        // The whole list is replaced on each call, and the androidx edit helper applies the change
        // asynchronously by default.
        prefs.edit {
            putString(KEY_AIRCRAFT_LIST, gson.toJson(aircrafts))
        }
    }

    companion object {
        private const val KEY_AIRCRAFT_LIST = "aircraft_list"
    }
}
