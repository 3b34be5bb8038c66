/*
 * Callbacks the presenter uses to fill the hotel promo, toggle its spinner and report search
 * failures.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment

import com.hannesdorfmann.mosby.mvp.MvpView
import com.ixdelia.maps.model.LatLng

interface AssistedPaymentViewInterface : MvpView {
    fun setUpHotelsView(coordinates: LatLng?, cityName: String?)
    fun showHotelsSearchProgress(show: Boolean)
    fun showHotelsSearchError()
}
