/*
 * Plain record of one passenger action for statistics, holding document type, sex, birthdate and a
 * nullable photo-recognition flag.
 */
package ru.cyvatix.statistics.model

import ru.cyvatix.db.objects.PersonalInfo

class PassengersStatsModel(
    val action: String,
    val recognizedFromPhoto: Boolean?,
    val documentType: PersonalInfo.DocumentType,
    val gender: PersonalInfo.Sex,
    val birthdate: String
)
