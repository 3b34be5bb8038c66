/*
 * Maps segment point types between the "airport" and "city" strings and numeric codes. When the
 * string is absent or not recognised, it falls back to an airport lookup by IATA code.
 */
package ru.cyvatix.api.history.converters

import ru.cyvatix.dependencies.CyvatixDependencies

class SegmentTypeConverter {
    companion object {

        const val AIRPORT = "airport"
        const val CITY = "city"

        // Numeric segment types: 2 is an airport, 1 is a city
        @JvmStatic
        fun getSegmentTypeInt(type: String?, iata: String): Int {
            // A null or unknown type, e.g. "station", is decided by whether the code resolves to
            // an airport.
            return if (type != null) {
                when (type) {
                    AIRPORT -> 2
                    CITY -> 1
                    else -> if (isAirportIata(iata)) 2 else 1
                }
            } else {
                if (isAirportIata(iata)) 2 else 1
            }
        }

        @JvmStatic
        fun getSegmentTypeString(type: Int): String {
            // Every number other than 2, including 0, maps to city.
            return when (type) {
                2 -> AIRPORT
                else -> CITY
            }
        }

        fun tryToGetSegmentType(iata: String): String {
            return if (isAirportIata(iata)) {
                AIRPORT
            } else {
                CITY
            }
        }

        private fun isAirportIata(iata: String): Boolean {
            return !CyvatixDependencies.get().placesRepository().getAirportForIataSync(iata).isEmpty()
        }
    }
}
