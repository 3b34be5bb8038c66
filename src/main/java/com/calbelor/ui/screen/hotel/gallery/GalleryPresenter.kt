/*
 * Gallery presenter that chooses a stream when a view attaches, based on the initial data. It maps
 * hotel info into titled photo groups and delivers them on the UI scheduler. Subscriptions end
 * when the view detaches.
 */
package com.calbelor.ui.screen.hotel.gallery

import com.calbelor.api.model.RoomType
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.toGalleryTitle
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

import javax.inject.Inject
import timber.log.Timber

@GalleryScope
class GalleryPresenter @Inject constructor(
    private val galleryData: GalleryInitialData,
    private val stringProvider: StringProvider,
    private val infoRepository: HotelInfoRepository,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<GalleryView>() {

    override fun attachView(view: GalleryView) {
        super.attachView(view)
        // The when is exhaustive over the sealed class, so adding a subtype forces a new branch
        // here.
        when (galleryData) {
            is GalleryInitialData.HotelPhotos -> observeHotelPhotos()
            is GalleryInitialData.RoomPhotos -> observeRoomPhotos(galleryData.roomType, galleryData.photos)
        }
    }

    fun observeHotelPhotos() {
        val observable = infoRepository.hotelInfo
            .map { info ->
                listOf(
                    info.hotel.propertyType.toGalleryTitle(stringProvider) to info.hotel.photoIds
                )
            }
            .observeOn(rxSchedulers.ui())

        // Errors are only logged. The view may already be null, so delivery uses a safe call.
        subscribeUntilDetach(observable,
            onNext = { view?.bindTo(it) },
            onError = Timber::e
        )
    }

    fun observeRoomPhotos(roomType: RoomType?, roomPhotos: List<Long>) {
        val observable = infoRepository.hotelInfo
            .map { info ->
                val roomTitle = roomType?.name ?: stringProvider.getString(R.string.hl_room_photos)
                listOf(
                    roomTitle to roomPhotos,
                    info.hotel.propertyType.toGalleryTitle(stringProvider) to info.hotel.photoIds
                )
            }
            .observeOn(rxSchedulers.ui())

        subscribeUntilDetach(observable,
            onNext = { view?.bindTo(it) },
            onError = Timber::e
        )
    }
}
