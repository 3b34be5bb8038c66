/*
 * Request wrapper; Gson still serializes the private field, writing it as a passengers array.
 */
package ru.cyvatix.api.profile.entity

data class PassengersRequestBody(
    private val passengers: List<PassengerApiModel>
)
