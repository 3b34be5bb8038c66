/*
 * Refreshes a locally stored aircraft list from the planes service and exposes it as a map keyed
 * by IATA code. startUpdatePlanesCache fetches the list in the background and writes it to
 * AircraftStorage, and the map is built by reading that storage.
 */
package ru.cyvatix.repositories.plane

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.io.InvalidObjectException
import ru.cyvatix.api.planes.PlanesService
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.api.planes.model.AircraftsResponse
import ru.cyvatix.repositories.plane.source.AircraftStorage
import timber.log.Timber

class PlanesRepository(
    private val planesService: PlanesService,
    private val storage: AircraftStorage
) {
    /**
     * Evaluated once, on first access, so it holds the storage contents of that moment.
     */
    val aircrafts by lazy { cachedAircrafts }
    private var disposable: Disposable = Disposables.empty()

    fun startUpdatePlanesCache() {
        // Disposing the previous subscription keeps only the latest refresh writing to storage.
        if (!disposable.isDisposed)
            disposable.dispose()

        // Runs on the io scheduler; a failure or an empty list is only logged and leaves the
        // stored list as it was.
        disposable = planesService.getAircraftsInfo()
            .map { toAircraftList(it) }
            .subscribeOn(Schedulers.io())
            .subscribe({ storage.set(it) }, { Timber.w(it) })
    }

    // Stored aircrafts keyed by IATA code (empty string when missing)
    private val cachedAircrafts: Map<String, Aircraft>
        get() = storage.get().associate { it.iata.orEmpty() to it }

    /**
     * Throwing inside map turns an empty response into an onError, so storage is never overwritten
     * with an empty list.
     */
    private fun toAircraftList(response: AircraftsResponse): List<Aircraft> =
        if (response.items.isNotEmpty()) response.items
        else throw InvalidObjectException("Field 'AircraftsResponse.items' is empty")
}
