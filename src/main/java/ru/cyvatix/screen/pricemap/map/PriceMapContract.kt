/*
 * Lists the calls a presenter makes on the price map view: centring on the origin, clearing and
 * drawing price markers, filling quick filters and the city name, and switching the progress,
 * offline, location error and filter icon states.
 */
package ru.cyvatix.screen.pricemap.map

import com.google.android.gms.maps.model.LatLng
import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem
import ru.cyvatix.screen.pricemap.model.PriceMapMarkerModel

interface PriceMapContract {

    interface View : MvpView {
        fun showOrigin(origin: LatLng)
        fun clearMarkers()

        fun showPriceMapMarkers(markers: List<PriceMapMarkerModel>)

        fun setInternetAvailableViewVisibility(visible: Boolean)
        fun initQuickFilters(values: List<DirectionFilterItem>)
        fun setCityName(cityName: String?)

        fun showTicketsProgress()
        fun hideTicketsProgress()
        fun showNoInternetView(show: Boolean)
        fun showLocationProgress()
        fun hideLocationProgress()
        fun showLocationError()

        fun setUpFiltersIcon(active: Boolean)
    }
}
