/*
 * A fragment that shows price markers and an origin city on a Google map, with a presenter driving
 * what is displayed through the PriceMapContract.View methods. onCreateView either embeds the base
 * class's map view into the layout's map container or shows an error screen. After the first
 * layout pass it requests the map asynchronously, and onMapReady styles the map, builds the
 * cluster manager and only then tells the presenter the map is ready. The presenter then pushes
 * origin, markers, filters and progress state back. googleMap, originMarker and
 * priceMapClusterManager stay null until the map is ready, and the methods that use them do
 * nothing while they are null.
 */
package ru.cyvatix.screen.pricemap.map

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionFilterView
import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem
import ru.cyvatix.screen.pricemap.map.clustering.clustering.ClusterManager
import ru.cyvatix.screen.pricemap.map.clustering.clustering.algo.PriceMapClusteringAlgorithm
import ru.cyvatix.screen.pricemap.model.PriceMapMarkerModel
import ru.cyvatix.ui.fragment.BaseMapMvpFragment
import ru.cyvatix.ui.toolbar.AsToolbar
import ru.cyvatix.ui.views.MapMarkerView
import ru.cyvatix.ui.views.NoInternetView
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.ViewCompatUtils

import timber.log.Timber

class PriceMapFragment : BaseMapMvpFragment<PriceMapContract.View, PriceMapPresenter>(),
        PriceMapContract.View,
        OnMapReadyCallback {

    /**
     * Built in onCreate by initComponent; the presenter is read from it, so it must be assigned
     * first.
     */
    lateinit var component: PriceMapComponent

    var googleMap: GoogleMap? = null
    var originMarker: Marker? = null
    var priceMapClusterManager: ClusterManager<PriceMapMarkerModel>? = null
    /**
     * True when the view is rebuilt from a saved bundle; showOrigin reads it once and then clears
     * it.
     */
    var hasSavedState: Boolean = false
    var mapsAvailable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps this fragment object, and with it the component and presenter, across
        // configuration changes.
        retainInstance = true
        super.onCreate(savedInstanceState)
        initComponent()
        presenter = component.priceMapPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout: ViewGroup = inflater.inflate(R.layout.price_map_fragment, container, false) as ViewGroup

        // Any non-null bundle counts as a restore, even if the camera was never moved.
        hasSavedState = savedInstanceState != null

        if (canShowMap()) {
            createMap(inflater, container, savedInstanceState, layout)
        } else {
            setUpMapsErrorView(inflater, container, savedInstanceState)
        }

        // Runs in both branches, so the no-internet check happens whether or not a map is shown.
        setUpNoInternetView(layout)

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isPhone) {
            requireView().findViewById<AsToolbar>(R.id.toolbar).navigationMode = 1
        }
        val progressBar: ProgressBar = requireView().findViewById(R.id.pbLocateProgress)
        // SRC_IN keeps the spinner's shape but replaces its color with the gray tint.
        progressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(baseActivity, R.color.gray_9BA9BC),
                PorterDuff.Mode.SRC_IN
        )
        val btnFilters: FrameLayout = requireView().findViewById(R.id.btnFilters)
        btnFilters.setOnClickListener {
            // Each of the three buttons drops the click when Hacks.needToPreventDoubleClick()
            // returns true, so a quick repeat does not reach the presenter twice.
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.filtersButtonClicked()
            }
        }
        val btnOrigin: View = requireView().findViewById(R.id.btnOrigin)
        btnOrigin.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onOriginButtonClicked()
            }
        }
        val btnLocate: ImageView = requireView().findViewById(R.id.btnLocate)
        btnLocate.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onGeolocationButtonClicked()
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // setUpMap runs before mapReady so the cluster manager exists by the time the presenter
        // sends markers.
        setUpMap()
        presenter.mapReady()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is notified only when mapsAvailable is set and canShowMap() still holds.
        if (mapsAvailable && canShowMap()) {
            presenter.onReadyToShowMap()
        }
    }

    override fun createPresenter() = presenter

    override fun showLocationProgress() {
        // The spinner and the locate button swap places; hideLocationProgress reverses the swap.
        requireView().findViewById<ProgressBar>(R.id.pbLocateProgress).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.btnLocate).visibility = View.GONE
    }

    override fun hideLocationProgress() {
        requireView().findViewById<ProgressBar>(R.id.pbLocateProgress).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.btnLocate).visibility = View.VISIBLE
    }

    override fun showTicketsProgress() {
        requireView().findViewById<LinearLayout>(R.id.llTicketsProgress).visibility = View.VISIBLE
    }

    override fun hideTicketsProgress() {
        requireView().findViewById<LinearLayout>(R.id.llTicketsProgress).visibility = View.GONE
    }

    override fun clearMarkers() {
        priceMapClusterManager?.clearItems()
        // cluster() after clearItems makes the cluster manager re-render from the now empty item
        // set.
        priceMapClusterManager?.cluster()
    }

    override fun showPriceMapMarkers(points: List<PriceMapMarkerModel>) {
        // Replaces the whole marker set rather than appending to it; with no cluster manager
        // nothing happens.
        priceMapClusterManager?.apply {
            clearItems()
            addItems(points)
            cluster()
        }
    }

    override fun showOrigin(originPosition: LatLng) {
        // Removing the previous marker keeps at most one origin marker on the map.
        originMarker?.remove()
        makeOriginMarker(LatLng(originPosition.latitude, originPosition.longitude))
        // After a restore the camera position is kept, so only the first origin skips zooming
        if (!hasSavedState) {
            zoomToOrigin()
        }
        // Cleared so that every later origin change zooms the camera.
        hasSavedState = false
    }

    override fun setInternetAvailableViewVisibility(visible: Boolean) {
        // Animates the change, while showNoInternetView sets visibility directly.
        requireView().findViewById<NoInternetView>(R.id.noInternetView)?.animateVisibility(visible)
    }

    fun zoomToOrigin() {
        // Zoom level 4 centred on the origin marker; without a marker or a map nothing moves.
        originMarker?.let { origin ->
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(origin.position, 4f))
        }
    }

    override fun showNoInternetView(show: Boolean) {
        requireView().findViewById<NoInternetView>(R.id.noInternetView)?.setVisibility(show)
    }

    override fun setCityName(cityName: String?) {
        requireView().findViewById<TextView>(R.id.tvOrigin).text = cityName
    }

    override fun initQuickFilters(filters: List<DirectionFilterItem>) {
        // Shows one child per filter and hides the rest, e.g. 5 children and 3 filters leave
        // children 0 to 2 visible and 3 to 4 gone.
        requireView().findViewById<LinearLayout>(R.id.filtersContainer).children.forEachIndexed { index, view ->
            view.visibility = if (index < filters.size) View.VISIBLE else View.GONE
        }
        filters.forEachIndexed { index, model ->
            (requireView().findViewById<LinearLayout>(R.id.filtersContainer).getChildAt(index) as? DirectionFilterView)?.apply {
                filter = model
                // The presenter receives the filter views' events.
                listener = presenter
            }
        }
    }

    override fun showLocationError() {
        Toast.makeText(context, R.string.location_error_message, Toast.LENGTH_SHORT).show()
    }

    override fun setUpFiltersIcon(hasFilters: Boolean) {
        requireView().findViewById<ImageView>(R.id.filtersIcon).setImageResource(
                if (hasFilters) {
                    R.drawable.ic_filters_applied
                } else {
                    R.drawable.ic_filters
                }
        )
    }

    fun initComponent() {
        // The Dagger component is built from the app component and a FragmentModule wrapping this
        // fragment.
        component = DaggerPriceMapComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
    }

    fun setUpMapsErrorView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        try {
            // The base view is created only for its side effects and is then discarded; a missing
            // resource is logged and ignored.
            super.onCreateView(inflater, container, savedInstanceState)
        } catch (e: Resources.NotFoundException) {
            Timber.e(e)
        }
        showNoMapsFragment()
        mapsAvailable = true
    }

    fun createMap(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, layout: ViewGroup) {
        try {
            val frameLayout = layout.findViewById<FrameLayout>(R.id.map)
            // The base class's map view goes inside the layout's map FrameLayout rather than being
            // the fragment's root.
            frameLayout?.addView(super.onCreateView(inflater, container, savedInstanceState))
            frameLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so getMapAsync runs only once, after the
                    // container has been laid out.
                    ViewCompatUtils.removeOnGlobalLayoutListener(frameLayout, this)
                    getMapAsync(this@PriceMapFragment)
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
            showMapErrorFragment()
        }
    }

    fun setUpNoInternetView(layout: ViewGroup) {
        layout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Same one-shot pattern: the no-internet view is readied and the presenter checks
                // connectivity after the first layout.
                ViewCompatUtils.removeOnGlobalLayoutListener(layout, this)
                requireView().findViewById<NoInternetView>(R.id.noInternetView)?.setReadyForAction()
                presenter.checkInternetAvailability()
            }
        })
    }

    fun setUpClusterManager() {
        // Leaves priceMapClusterManager unchanged when the fragment is detached or the map is not
        // ready.
        if (activity == null) return
        val map = googleMap ?: return
        val displayMetrics = displayMetrics
        priceMapClusterManager = ClusterManager<PriceMapMarkerModel>(requireActivity(), map).apply {
            renderer = PriceMapDirectionRenderer(
                    baseActivity,
                    map,
                    this
            )
            // The grid size and the screen size in pixels configure the clustering algorithm.
            algorithm = PriceMapClusteringAlgorithm(
                    gridSize = 80,
                    screenWidth = displayMetrics.widthPixels,
                    screenHeight = displayMetrics.heightPixels
            )
            setOnClusterClickListener {
                // A cluster click passes the item flagged isBestInCluster, or the cluster's first
                // item if none is flagged.
                presenter.onPriceMapClusterClicked(it.items.firstOrNull(PriceMapMarkerModel::isBestInCluster) ?: it.items.first())
                false
            }
            setOnClusterItemClickListener { clusterItem ->
                presenter.onPriceMapClusterClicked(clusterItem)
                false
            }
        }
    }

    /**
     * A new DisplayMetrics on every read; without an activity or a WindowManager it stays
     * unfilled, so its sizes are zero.
     */
    val displayMetrics: DisplayMetrics
        get() {
            val displayMetrics = DisplayMetrics()
            (activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getMetrics(displayMetrics)
            return displayMetrics
        }

    fun setUpMap() {
        googleMap?.apply {
            // Removes any markers already on the map before it is styled and repopulated.
            clear()
            setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
            setOnInfoWindowClickListener(null)
            uiSettings?.apply {
                isCompassEnabled = false
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
                isMapToolbarEnabled = false
            }
            // This must come before the two listener registrations below, which would otherwise
            // pass a null cluster manager to the map.
            setUpClusterManager()
            // The cluster manager receives the map's camera-idle and marker-click events.
            setOnCameraIdleListener(priceMapClusterManager)
            setOnMarkerClickListener(priceMapClusterManager)
        }
    }

    fun makeOriginMarker(lng: LatLng) {
        googleMap?.let { map ->
            originMarker = map.addMarker(
                    MarkerOptions().position(lng).icon(
                            BitmapDescriptorFactory.fromBitmap(
                                    MapMarkerView(activity).bitmap
                            )
                    )
            )
        }
    }

    companion object {
        /**
         * Takes no arguments; all data arrives later through the presenter.
         */
        fun newInstance() = PriceMapFragment()
    }
}
