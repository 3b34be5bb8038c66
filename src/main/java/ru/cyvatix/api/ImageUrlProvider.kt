/*
 * Builds image URLs for airline logos, city pictures, country flags and gate logos from codes and
 * pixel sizes, with no network access or validation. Airline codes are upper-cased and country
 * codes lower-cased; other inputs are inserted as given.
 */
package ru.cyvatix.api

object ImageUrlProvider {

    enum class Gravity { WEST, NORTH, EAST, SOUTH, CENTER }

    /**
     * Example: iata "su", width 120, height 40 and the default gravity give
     * .../120/40/SU--east.png.
     */
    fun airlineLogoImage(iata: String, flightNumber: Int?, width: Int, height: Int, gravity: Gravity = Gravity.EAST): String
        = "https://logos.example/$width/$height/${airlineLogoName(iata.toUpperCase(), flightNumber)}--${gravity.name.toLowerCase()}.png"

    fun airlineLogoSquareImage(iata: String, flightNumber: Int?, size: Int): String
            = "https://logos.example/al_square/$size/$size/${airlineLogoName(iata.toUpperCase(), flightNumber)}.png"

    fun cityImage(cityCode: String, width: Int, height: Int): String
        = "https://cdn-media.example/static/cities/${width}x$height/$cityCode.jpg"

    fun citySquareImage(cityCode: String, size: Int): String
        = "https://cdn-media.example/static/cities/"  + size + "x"+ size + "/" + cityCode + ".jpg"

    fun countryFlagImage(countryCode: String, width: Int, height: Int): String
        = "https://logos.example/flags/$width/$height/${countryCode.toLowerCase()}.png"

    /**
     * This overload takes no size and always uses the fixed 400x200 path on the media host.
     */
    fun gateLogoImage(gateId: String): String
        = "https://cdn-media.example/static/as_gates/400x200/$gateId.png"

    fun gateLogoImage(gateId: String, width: Int, height: Int): String
        = "https://logos.example/as_gates/$width/$height/$gateId.png"

    // Some airlines use a separate logo for a range of flight numbers
    private fun airlineLogoName(iata: String, flightNumber: Int?): String {
        // The flight number bounds are inclusive; e.g. KC 7001 gives "KCFlyArystan", while KC 8000
        // or a null number gives plain "KC".
        return when (iata) {
            "KC" -> if (flightNumber != null && flightNumber in 7000..7999) "KCFlyArystan" else "KC"
            "J2" -> if (flightNumber != null && flightNumber in 9001..9999) "J2buta" else "J2"
            else -> iata
        }
    }
}
