/*
 * Builds a shareable hotel summary: a hotel card, refund and breakfast badges, a timestamp, and a
 * map with one marker for the hotel and one for the search point or city center. bindTo stores the
 * locations, fills the views and adds a map view; the map then calls onMapReady, which places the
 * markers, fits the camera and sends the map signal once the map reports it has loaded.
 * observeReadyness emits once both the card image and the map have signalled, so a caller can wait
 * for it before capturing the view. bindTo must run before onMapReady, because hotel and
 * cityCenter are lateinit.
 */
package com.calbelor.ui.screen.hotel.sharing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.utils.kotlin.toLatLng
import com.jakewharton.rxrelay2.ReplayRelay
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.MapOptions
import com.ixdelia.maps.OnMapReadyCallback
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.maps.utils.setImmutableUiMode
import com.ixdelia.utils.kotlin.isGoogleServicesAvailable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.hl_view_hotel_sharing.view.*
import org.threeten.bp.LocalDate

class HotelSharingView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), OnMapReadyCallback {

    lateinit var hotel: Hotel

    lateinit var cityCenter: Coordinates

    var searchLocation: Coordinates? = null

    /**
     * ReplayRelay replays past signals to new subscribers, so observeReadyness still sees a map
     * signal that was sent before anyone subscribed.
     */
    val mapLoading = ReplayRelay.create<Any>()!!

    /**
     * Pattern gives a two-digit day, month and year, then 24-hour time, in the device's default
     * locale.
     */
    val timestampFormat = SimpleDateFormat("dd.MM.yy, HH:mm", Locale.getDefault())

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Without Google services the map is hidden and its signal is sent at once, so readiness
        // waits only on the card image; edit mode is excluded so layout previews are unaffected.
        if (!isInEditMode && !context.isGoogleServicesAvailable()) {
            mapContainer.isVisible = false
            streamMapReady()
        }
    }

    fun bindTo(
        hotel: Hotel,
        cityCenter: Coordinates,
        searchLocation: Coordinates?,
        checkIn: LocalDate?,
        checkOut: LocalDate?,
        offer: Proposal?,
        currency: String?
    ) {
        this.hotel = hotel
        this.cityCenter = cityCenter
        this.searchLocation = searchLocation
        hotelCardView.bindTo(SharingHotelCardViewData(hotel, offer, currency, checkIn, checkOut))
        refundBadgeView.isVisible = offer != null && offer.options?.refundable == true
        breakfastBadgeView.isVisible = offer?.options?.mealType == Proposal.MealType.BREAKFAST
        timestamp.isVisible = offer != null
        // This local timestamp shadows the view of the same name, so the view is reached as
        // this.timestamp on the next line.
        val timestamp = formatCurrentTime()
        this.timestamp.text = resources.getString(R.string.hl_sharing_timestamp, timestamp)
        inflateMap()
    }

    fun formatCurrentTime(): String = Calendar.getInstance().let { now -> timestampFormat.format(now.time) }

    fun inflateMap() {
        createMapView().let { mapView ->
            mapContainer.addView(mapView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
            // Null passes no saved state; getMapAsync later calls back into onMapReady on this
            // view.
            mapView.onCreate(null)
            mapView.getMapAsync(this)
        }
    }

    fun createMapView(): JetMapView {
        return JetMapView(context, MapOptions().apply {
            liteMode(true)
            mapToolbarEnabled(false)
        })
    }

    private fun getHotelLatLng(): LatLng = hotel.coordinates.toLatLng()

    override fun onMapReady(map: JetMap) {
        setUpMap(map)
        // The bounds include both marker positions, so the camera frames the hotel and the
        // reference point together.
        val boundsBuilder = LatLngBounds.builder().apply {
            include(hotel.coordinates.toLatLng())
            include(getSearchLocationOrCityCenter())
        }
        // Padding is half of hl_standard_offset using integer division, so an offset of 15px gives
        // 7px.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            boundsBuilder.build(),
            resources.getDimensionPixelSize(R.dimen.hl_standard_offset) / 2
        )
        map.moveCamera(cameraUpdate)
        // The map signal is sent from the loaded callback after the camera move above, rather than
        // directly in onMapReady.
        map.setOnMapLoadedCallback(object : JetMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                streamMapReady()
            }
        })
    }

    private fun setUpMap(map: JetMap) {
        map.setImmutableUiMode()
        map.addMarker(MarkerOptions().apply {
            anchor(0.4f, 0.9f)
            icon(BitmapDescriptorFactory.fromResource(R.drawable.hl_ic_map_marker_hotel))
            position(getHotelLatLng())
        })
        map.addMarker(MarkerOptions().apply {
            anchor(0.5f, 0.5f)
            icon(BitmapDescriptorFactory.fromResource(R.drawable.hl_ic_map_poi_city_center))
            position(getSearchLocationOrCityCenter())
        })
    }

    private fun getSearchLocationOrCityCenter(): LatLng {
        // A search location, when present, takes priority over the city center for both the marker
        // and the camera bounds.
        return searchLocation?.toLatLng() ?: cityCenter.toLatLng()
    }

    fun streamMapReady() {
        mapLoading.accept(Any())
    }

    fun observeReadyness(): Observable<Boolean> {
        // combineLatest emits only after both sources have emitted at least once, and it maps
        // every pair to true, so a failed image (false) still counts as ready.
        return Observables.combineLatest(hotelCardView.observeImageLoading(), mapLoading, { _, _ -> true })
    }

    companion object {
        /**
         * The view is inflated without attaching it to parent, and the cast throws unless the
         * layout root is a HotelSharingView.
         */
        fun create(parent: ViewGroup): HotelSharingView {
            val inflater = LayoutInflater.from(parent.context)
            return inflater.inflate(R.layout.hl_view_hotel_sharing, parent, false) as HotelSharingView
        }
    }
}
