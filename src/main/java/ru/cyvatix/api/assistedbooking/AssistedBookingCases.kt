/*
 * Holds one read-only string property, pr, set at construction.
 */
package ru.cyvatix.api.assistedbooking

class AssistedBookingCases(val pr: String)
