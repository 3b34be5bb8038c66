/*
 * Holds the amenities pipeline shared by the hotel and room segments. A subclass picks which
 * amenities to take from the hotel and builds the empty and loaded models. This class subscribes
 * to the repository's hotel info and pushes each built model into amenitiesModel. The subscription
 * starts at construction, and restart replaces it.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import timber.log.Timber

/**
 * Turns the hotel info into an amenities model: empty when the hotel lists none of the kind the
 * subclass picks, or when the info fails to load.
 */
abstract class AmenitiesInteractor<T : AmenitiesModel>(
    private val repository: HotelInfoRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    val amenitiesModel: BehaviorRelay<T> = BehaviorRelay.create()

    abstract fun emptyModel(): T

    abstract fun loadedDataModel(hotelType: PropertyType.Simple, data: List<Amenities.Amenity>): T

    abstract fun amenitiesList(info: Hotel): List<Amenities.Amenity>

    /**
     * Subscribes as soon as the object is built, so the relay fills once the repository emits.
     */
    init {
        observeAmenities()
    }

    fun restart() {
        // The old chain is disposed before the new one starts, so two subscriptions never feed the
        // relay at once.
        resetCompositeDisposable()
        observeAmenities()
    }

    private fun observeAmenities() {
        repository.getHotelInfo()
            .map { info ->
                val amenities = amenitiesList(info.hotel)
                // For example, a hotel with three amenities of the subclass's kind gets the loaded
                // model with its property type, while a hotel with none gets the empty model.
                if (amenities.isEmpty()) emptyModel() else loadedDataModel(info.hotel.propertyType, amenities)
            }
            .onErrorReturn { emptyModel() }
            .subscribe(amenitiesModel::accept, Timber::w)
            .keepUntilDestroy()
    }
}
