/*
 * Shows a street-level panorama at a hotel's location, with the hotel's name as the screen title.
 * `create` packs the name and the location, converted to `LatLng`, into the arguments, and
 * `onCreate` reads them back. `onViewCreated` hands the layout's panorama view to the base class
 * before calling super, because the base class uses that view straight away. Whenever the panorama
 * becomes available, at view creation or on a later availability change, the view is hidden and
 * then revealed after 500 ms at the fragment view's size. Once the panorama is ready, it is moved
 * to the hotel's location.
 */
package com.calbelor.ui.screen.hotel.streetview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.api.model.Coordinates
import com.calbelor.core.R
import com.calbelor.utils.kotlin.toLatLng
import com.calbelor.utils.kotlin.withArguments
import com.ixdelia.maps.JetStreetViewPanorama
import com.ixdelia.maps.JetStreetViewPanoramaView
import com.ixdelia.maps.model.LatLng

class HotelPanoramaViewFragment : StreetViewPanoramaFragment() {

    private lateinit var hotelName: String
    private lateinit var hotelLocation: LatLng

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `checkNotNull` throws `IllegalStateException` when the fragment was built without
        // arguments, so instances must come from `create`.
        hotelName = checkNotNull(arguments).getString(ARG_NAME)
        hotelLocation = checkNotNull(arguments).getParcelable(ARG_LOCATION)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.hl_fragment_street_panorama, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This has to come before `super.onViewCreated`, because the base class calls
        // `panoramaView()` there, and that call throws if no view has been set.
        val panoramaView: JetStreetViewPanoramaView = requireView().findViewById(R.id.streetPanorama)
        setPanoramaView(panoramaView)
        super.onViewCreated(view, savedInstanceState)
        // The flag is the result of the availability check made inside `super.onViewCreated` just
        // above.
        if (isPanoramaAvailable()) {
            showPanoramaView()
        }
        setUpAppBar()
    }

    override fun onStreetViewPanoramaReady(panorama: JetStreetViewPanorama) {
        super.onStreetViewPanoramaReady(panorama)
        // `hotelLocation` has been set since `onCreate`, so it is ready by the time the
        // asynchronous panorama callback arrives.
        panorama.setPosition(hotelLocation, 150)
    }

    override fun onPanoramaAvailabilityChanged(isAvailable: Boolean) {
        // Super either requests the panorama again or drops it, so calling it keeps the base
        // class's state in step.
        super.onPanoramaAvailabilityChanged(isAvailable)
        if (isAvailable) {
            showPanoramaView()
        }
    }

    private fun showPanoramaView() {
        val panoramaView = panoramaView()
        // The view stays invisible until the delayed block has sized it to the fragment's view.
        panoramaView.visibility = View.INVISIBLE
        // Reveal the panorama after a short delay, sized to the fragment's view
        panoramaView.postDelayed({
            // `view` is null if the fragment's view was destroyed during the 500 ms delay, and in
            // that case the panorama is neither resized nor shown.
            view?.let {
                panoramaView.layoutParams.width = it.width
                panoramaView.layoutParams.height = it.height
                panoramaView.visibility = View.VISIBLE
                panoramaView.requestLayout()
            }
        }, 500)
    }

    private fun setUpAppBar() {
        requireView()
            .findViewById<TextView>(R.id.title)
            .text = hotelName
    }

    companion object {
        private const val ARG_NAME = "hotel_name"
        private const val ARG_LOCATION = "hotel_location"

        fun create(location: Coordinates, hotelName: String): HotelPanoramaViewFragment {
            return HotelPanoramaViewFragment()
                .withArguments(ARG_NAME to hotelName, ARG_LOCATION to location.toLatLng())
        }
    }
}
