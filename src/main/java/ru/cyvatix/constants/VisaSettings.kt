package ru.cyvatix.constants

/**
 * Values are sent exactly as written, spelling included.
 */
enum class VisaSettings(val value: String) {
    WITHOUT_VISA("without visa"),
    ARRIVAL_VISA("arrival visa"),
    SHENGEN("shengen")
}
