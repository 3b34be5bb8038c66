/*
 * Maps a passenger document type to a statistics label; null and any type not listed give "nan".
 */
package ru.cyvatix.statistics.converter

import ru.cyvatix.db.objects.PersonalInfo

object PassengerDocumentTypeConverter : Converter<PersonalInfo.DocumentType, String> {

    fun convert(type: PersonalInfo.DocumentType?) = when (type) {
        null -> "nan"
        PersonalInfo.DocumentType.BIRTH_CERTIFICATE -> "birth certificate"
        PersonalInfo.DocumentType.PASSPORT -> "passport"
        // Travel passport and travel document share one label, so the output cannot tell them
        // apart.
        PersonalInfo.DocumentType.TRAVEL_PASSPORT,
        PersonalInfo.DocumentType.TRAVEL_DOCUMENT -> "travel passport"
        else -> "nan"
    }

}
