/*
 * Passes lists of selected passengers from setPassengersSelected to subscribers of
 * selectedPassengersObservable through a single relay.
 */
package ru.cyvatix.repositories.passengers

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.cyvatix.db.objects.PersonalInfo

class SelectedPassengersRepository {
    /**
     * A PublishRelay keeps no last value, so subscribers only see lists accepted after they
     * subscribe, and it never terminates.
     */
    private val selectedPassengersStream = PublishRelay.create<List<PersonalInfo>>()

    fun selectedPassengersObservable(): Observable<List<PersonalInfo>> {
        return selectedPassengersStream
    }

    fun setPassengersSelected(passengers: List<PersonalInfo>) {
        selectedPassengersStream.accept(passengers)
    }
}
