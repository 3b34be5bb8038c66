/*
 * Caches the directions adapter model and an outdated-items toggle in memory only, while the
 * sorting type is stored in SharedPreferences. clear drops the model and the stored sorting but
 * leaves showOutdated unchanged.
 */
package ru.cyvatix.screen.subscriptions.repository

import android.content.SharedPreferences

import ru.cyvatix.screen.subscriptions.model.legacy.DirectionsAdapterModel

class DirectionsSubscriptionCacher(private val sharedPreferences: SharedPreferences) {
    private var directionsAdapterModel: DirectionsAdapterModel? = null
    /**
     * Not persisted, so each new instance starts at false, and only toggleOutdatedItems flips it.
     */
    var showOutdated: Boolean = false
        private set

    fun cacheDirectionsAdapterModel(directionsAdapterModel: DirectionsAdapterModel) {
        this.directionsAdapterModel = directionsAdapterModel
    }

    fun getCachedSubscriprionsModel(): DirectionsAdapterModel? {
        return directionsAdapterModel
    }

    fun clear() {
        directionsAdapterModel = null

        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        sharedPreferences.edit()
            .remove(FAVOURITES_SORTING_TYPE)
            .apply()
    }

    /**
     * Gives 0 when nothing was stored, including after clear.
     */
    fun getSortingType(): Int = sharedPreferences.getInt(FAVOURITES_SORTING_TYPE, 0)

    fun setSortingType(sortingType: Int) {
        sharedPreferences.edit()
            .putInt(FAVOURITES_SORTING_TYPE, sortingType)
            .apply()
    }

    fun toggleOutdatedItems() {
        showOutdated = !showOutdated
    }

    companion object {
        private const val FAVOURITES_SORTING_TYPE = "FAVOURITES_SORTING_TYPE"
    }
}
