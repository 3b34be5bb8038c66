/*
 * Maps passenger sex to "Male" or "Female"; null or any other value gives null, not a placeholder
 * string.
 */
package ru.cyvatix.statistics.converter

import ru.cyvatix.db.objects.PersonalInfo

object PassengerGenderConverter : Converter<PersonalInfo.Sex, String> {

    fun convert(sex: PersonalInfo.Sex?) = when (sex) {
        PersonalInfo.Sex.MALE -> "Male"
        PersonalInfo.Sex.FEMALE -> "Female"
        else -> null
    }

}
