/*
 * Carries the mutable values of one assisted booking session, filled by setInitialData and
 * saveUserData and serialized with the repository state. Its lateinit fields throw if they are
 * read before they are assigned.
 */
package ru.cyvatix.repositories.assistedbooking

import ru.cyvatix.api.assistedbooking.request.ContactInfo
import ru.cyvatix.api.assistedbooking.request.PassengersDetails
import java.util.UUID

class AssistedSessionDataHolder {
    /**
     * Each new holder instance gets a fresh random UUID after a fixed prefix.
     */
    val kiwiSessionUUID = "zooz_" + UUID.randomUUID()
    lateinit var termsKey: String
    lateinit var proposalSign: String
    lateinit var gateKey: String
    lateinit var passengerDetails: List<PassengersDetails>
    lateinit var contactInfo: ContactInfo
    var selectedTariff: String? = null
    var price: Double = 0.0
    var unifiedPrice: Long = 0
    var searchId: String = ""
    var proposalId: Long = 0
    var currency: String = ""
    var passengersCount: Int = 1
    lateinit var host: String
    lateinit var source: String
    lateinit var proposalTypes: List<String>
    var agencyName: String = ""
}
