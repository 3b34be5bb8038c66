package ru.cyvatix.api.flight_stats.`object`

class FlightService(
    val exists: Boolean, //Indicates if the service is available on the flight
    val paid: Boolean, //Shows if payment is necessary to use the offered service
    val type: String? //Type of offered service
) {

    /**
     * String keys for the four Amenities services, one per wifi, power, food and entertainment
     * field.
     */
    companion object {
        const val WIFI = "wifi"
        const val POWER = "power"
        const val FOOD = "food"
        const val ENTERTAINMENT = "entertainment"
    }
}
