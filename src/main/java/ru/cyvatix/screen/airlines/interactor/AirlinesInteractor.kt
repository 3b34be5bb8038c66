package ru.cyvatix.screen.airlines.interactor

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.db.model.AirlineDbModel
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository
import ru.cyvatix.screen.airlines.model.AirlineViewModel

/**
 * The airlines of the information section, filtered by the search text.
 */
class AirlinesInteractor(private val airlinesInfoRepository: AirlinesInfoRepository) {

    /**
     * Airlines whose name or code contains the text, ignoring case, in name order; an empty text
     * keeps them all. Read off the main thread, delivered on it.
     */
    fun observe(searchText: String): Observable<List<AirlineViewModel>> =
        airlinesInfoRepository.getAirlineInfoList()
            .map { airlines ->
                airlines
                    .filter {
                        searchText.isBlank() ||
                            it.name.orEmpty().contains(searchText.trim(), true) ||
                            it.code.orEmpty().contains(searchText.trim(), true)
                    }
                    .sortedBy { it.name.orEmpty().lowercase() }
                    .map(::toViewModel)
            }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun toViewModel(airline: AirlineDbModel) = AirlineViewModel(
        iata = airline.code.orEmpty(),
        name = airline.name.orEmpty(),
        url = airline.websiteUrl.orEmpty(),
        phone = airline.phoneNumber.orEmpty(),
        feedback = airline.feedback.orEmpty(),
        address = airline.address.orEmpty(),
        baggage = airline.baggageRulesUrl.orEmpty(),
        animals = airline.animalRulesUrl.orEmpty(),
        checkin = airline.checkinUrl.orEmpty(),
        wiki = airline.wikiUrl.orEmpty()
    )
}
