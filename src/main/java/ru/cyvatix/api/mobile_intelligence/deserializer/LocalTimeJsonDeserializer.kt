/*
 * Gson deserializer that turns a JSON string into a threetenbp LocalTime with LocalTime.parse.
 */
package ru.cyvatix.api.mobile_intelligence.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import org.threeten.bp.LocalTime

/**
 * Reads times written as "HH:mm" or "HH:mm:ss".
 */
class LocalTimeJsonDeserializer : JsonDeserializer<LocalTime> {
    /**
     * A non-string or malformed value makes asString or parse throw, which fails the Gson read.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalTime =
        LocalTime.parse(json.asString)
}
