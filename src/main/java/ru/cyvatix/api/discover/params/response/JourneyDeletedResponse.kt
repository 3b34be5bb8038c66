/*
 * Response holding one message string, as a plain class without data-class equality.
 */
package ru.cyvatix.api.discover.params.response

class JourneyDeletedResponse(
        val message: String
)
