/*
 * Reports passenger add, edit and remove events to app statistics, each with document type, sex
 * and birthday; a photo-recognition flag set earlier through setPassengerRecognizedFromPhoto is
 * attached to add and edit events.
 */
package ru.cyvatix.screen.documents.statistics

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.model.PassengersStatsModel

class DocumentsStatisticsInteractor(
        private val asStatistics: AsAppStatistics
) {

    /**
     * Nothing here resets this to false, so once set it stays true for every later event sent by
     * this instance.
     */
    var recognizedFromPhoto: Boolean = false

    fun setPassengerRecognizedFromPhoto() {
        recognizedFromPhoto = true
    }

    fun sendPassengerCreatedEvent(newData: PersonalInfo) {
        sendPassengerEvent(newData, "add")
    }

    fun sendPassengerEditedEvent(newData: PersonalInfo) {
        sendPassengerEvent(newData, "edit")
    }

    fun sendPassengerDeletedEvent(newData: PersonalInfo) {
        sendPassengerEvent(newData, "remove")
    }

    private fun sendPassengerEvent(info: PersonalInfo, action: String) {
        // Remove events carry null in place of the recognition flag.
        asStatistics.sendEvent(AsStatisticsEvent.Passengers(
                PassengersStatsModel(
                        action,
                        if (action == "remove") null else recognizedFromPhoto,
                        info.documentType, info.sex, info.birthday)
        ))

    }

}
