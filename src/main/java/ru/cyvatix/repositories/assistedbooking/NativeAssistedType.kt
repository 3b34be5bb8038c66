package ru.cyvatix.repositories.assistedbooking

/**
 * The agencies whose booking runs in the app's own screens instead of their site.
 */
enum class NativeAssistedType {
    Aeroflot,
    Kiwi
}
