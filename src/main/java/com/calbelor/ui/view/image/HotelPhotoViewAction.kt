/*
 * Events from a hotel photo view: a load reports a position, and a view or click reports a photo
 * id.
 */
package com.calbelor.ui.view.image

sealed class HotelPhotoViewAction {
    data class PhotoLoaded(val position: Int) : HotelPhotoViewAction()
    data class PhotoViewed(val id: Long) : HotelPhotoViewAction()
    data class PhotoClicked(val id: Long) : HotelPhotoViewAction()
}
