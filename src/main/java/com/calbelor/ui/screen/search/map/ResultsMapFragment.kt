/*
 * Shows search results on a map inside an MVP screen. User input from the overlay, the buttons and
 * the map listeners is pushed as ViewAction values into one relay that the presenter reads, and
 * the presenter drives the view back through bindTo, the camera methods and the dialog methods.
 * Work that needs the map goes through executeOnMapReady, which queues lambdas until onMapReady
 * runs them in order, so bindings that arrive early are replayed later. The component and the last
 * camera position are kept in a Snapshot and restored in onCreateView.
 */
package com.calbelor.ui.screen.search.map

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.screen.map.BaseMapMvpFragment
import com.calbelor.ui.screen.map.MapOverlay
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.FullModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.PoiZoneModel
import com.calbelor.ui.screen.search.map.rendering.CameraController
import com.calbelor.ui.screen.search.map.rendering.ResultsMapRenderer
import com.calbelor.ui.utils.UiMetrics
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.getFloatDimension
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.utils.setDefaultUiMode
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.MonkeySafeClickListener
import io.reactivex.Observable
import java.util.LinkedList

class ResultsMapFragment :
    BaseMapMvpFragment<ResultsMapContract.View, ResultsMapPresenter, ResultsMapFragment.Snapshot>(),
    ResultsMapContract.View {

    /**
     * Set by create or by restoreStateFromSnapshot; createPresenter and setUp both read it, so one
     * of those must run first.
     */
    private lateinit var component: ResultsMapComponent

    /**
     * Both this and renderer are assigned only in setUp, which runs once the map exists; any code
     * touching them must run after that.
     */
    private lateinit var cameraController: CameraController
    private lateinit var renderer: ResultsMapRenderer

    /**
     * Null on first creation; when restored from a snapshot it becomes the initialPosition of the
     * camera configuration.
     */
    private var initialCameraPosition: CameraPosition? = null

    /**
     * Passed to showGeneralView and as the renderer's instantly flag, so only the first FullModel
     * is shown instantly.
     */
    private var isInitialRender = true

    /**
     * FIFO queue of map work waiting for the map; filled by executeOnMapReady and drained in
     * insertion order by executePendingActions.
     */
    private val mapActionsQueue = LinkedList<(JetMap) -> Unit>()

    override fun createPresenter(): ResultsMapPresenter = component.presenter()

    /**
     * A target of exactly latitude 0.0 and longitude 0.0 is stored as null, so such a position is
     * never restored; a missing map also gives null.
     */
    override fun takeSnapshot(): Snapshot {
        return Snapshot(
            component = component,
            cameraPosition = map()?.cameraPosition?.takeIf { it.target.latitude != 0.0 || it.target.longitude != 0.0 }
        )
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        initialCameraPosition = snapshot.cameraPosition
    }

    /**
     * A PublishRelay replays nothing, so actions emitted before the presenter subscribes are not
     * delivered to it.
     */
    private val viewActionsStream = PublishRelay.create<ViewAction>()

    override fun viewActions(): Observable<ViewAction> {
        return viewActionsStream
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        snapshot?.let { snapshot ->
            restoreStateFromSnapshot(snapshot)
        }
        return inflater.inflate(R.layout.hl_fragment_results_map, container, false)
    }

    /**
     * The map view is registered with the base class before super.onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setMapView(requireView().findViewById<JetMapView>(R.id.jetMapView))
        super.onViewCreated(view, savedInstanceState)
        // The price filter container gets extra margin for the status bar and the app bar so it
        // sits below both.
        requireView().findViewById<View>(R.id.priceFilterContainer)?.apply {
            ViewUtils.addMarginToOffsetStatusBar(this)
            ViewUtils.addMarginToOffsetAppBar(this)
        }
        // setUp is queued or run here, so because the queue is FIFO, any binding queued after this
        // point finds the renderer and camera controller built.
        executeOnMapReady {
            setUp(it)
        }
    }

    private fun setUp(map: JetMap) {
        val overlay = requireView().findViewById<MapOverlay>(R.id.overlay)
        renderer = ResultsMapRenderer(map, overlay)
        cameraController = CameraController(map, makeCameraConfiguration(), component.valueProvider())
        overlay.apply {
            setProjectionProvider { map.projection }
            // Camera moves reported by the overlay become OnCameraMove actions, separate from the
            // map's own OnCameraChange below.
            setCameraMoveListener { viewActionsStream.accept(ViewAction.OnCameraMove) }
        }

        requireView().findViewById<AppCompatImageButton>(R.id.locationBtn).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(ViewAction.OnMyLocationClick)
            }
        })
        requireView().findViewById<AppCompatImageButton>(R.id.poiZoneBtn).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(ViewAction.OnPoiZoneClick)
            }
        })

        map.apply {
            setOnCameraChangeListener(object : JetMap.OnCameraChangeListener {
                override fun onCameraChange(cameraPosition: CameraPosition) {
                    // The projection is read from the map at each change and sent with the zoom,
                    // so the receiver gets the current projection.
                    val projection = projection
                    val zoom = cameraPosition.zoom
                    viewActionsStream.accept(ViewAction.OnCameraChange(projection, zoom))
                }
            })
            setOnMarkerClickListener(object : JetMap.OnMarkerClickListener {
                // The renderer maps the marker to an action; if it returns null, nothing is
                // emitted. True is returned for every marker either way.
                override fun onMarkerClick(marker: Marker): Boolean {
                    val action = renderer.determineClickAction(marker)
                    action?.let { action -> viewActionsStream.accept(action) }
                    return true
                }
            })
            setOnMapClickListener(object : JetMap.OnMapClickListener {
                override fun onMapClick(latLng: LatLng) {
                    viewActionsStream.accept(ViewAction.OnMapClick)
                }
            })
            setDefaultUiMode()
        }
    }

    /**
     * Top padding adds a dimension to the app bar and status bar heights, e.g. 16 + 56 + 24 = 96
     * px. Side padding is the results content width, and bottom padding is always 0.
     */
    private fun makeCameraConfiguration(): CameraController.CameraConfiguration {
        val uiMetrics = UiMetrics.from(requireContext())
        val boundsPaddingDefaultTop = resources.getDimensionPixelSize(R.dimen.hl_results_map_bounds_padding_top) +
            uiMetrics.appBarHeight + uiMetrics.statusBarHeight
        // The width of the results content, e.g. a width fraction of 0.4 on a 1080 px
        // screen gives 0.4 * 1080 = 432 px.
        val boundsPaddingRight = (requireContext().getFloatDimension(R.dimen.hl_results_content_width_percent) * resources.displayMetrics.widthPixels).toInt()
        val boundsPadding = resources.getDimensionPixelSize(R.dimen.hl_results_map_bounds_padding_general_view)
        val boundsPaddingUserLocation = resources.getDimensionPixelSize(R.dimen.hl_results_map_bounds_padding_user_location)
        val boundsPaddingAttachedMarkerTop = resources.getDimensionPixelSize(R.dimen.hl_results_map_bounds_padding_attached_marker_top)
        return CameraController.CameraConfiguration(
            topPadding = boundsPaddingDefaultTop,
            sidePadding = boundsPaddingRight,
            bottomPadding = 0,
            attachedMarkerTopPadding = boundsPaddingAttachedMarkerTop,
            generalViewBoundsPadding = boundsPadding,
            userLocationBoundsPadding = boundsPaddingUserLocation,
            initialPosition = initialCameraPosition,
            viewportWidth = resources.displayMetrics.widthPixels,
            viewportHeight = resources.displayMetrics.heightPixels,
            shouldAnimate = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
        )
    }

    /**
     * when is used as an expression here, so it must cover every ViewModel subtype; a new subtype
     * needs a branch.
     */
    override fun bindTo(model: ViewModel) {
        return when (model) {
            is FullModel -> bindToFullModel(model)
            is PoiZoneModel -> bindToPoiZoneModel(model)
        }
    }

    /**
     * Everything runs inside executeOnMapReady; if it runs after the view is gone, view is null
     * and the visibility update is skipped.
     */
    private fun bindToFullModel(model: FullModel) {
        executeOnMapReady {
            view?.findViewById<View>(R.id.priceFilterContainer)?.isVisible = model.priceFilterAvailable
            cameraController.showGeneralView(isInitialRender, model.generalView)
            renderer.render(
                instantly = isInitialRender,
                hotelsWithPriceClusters = model.hotelsWithPrice,
                hotelsWithoutPriceClusters = model.hotelsWithoutPrice,
                unclusteredItems = model.unclusteredItems,
                selectedItem = model.selectedItem
            )
            // Cleared after the first full render, so later camera and render updates are not
            // instant.
            isInitialRender = false
        }
    }

    private fun bindToPoiZoneModel(model: PoiZoneModel) {
        // The POI zone button group is shown at once, while the zone itself is drawn only once the
        // map is ready.
        requireView().findViewById<Group>(R.id.poiZoneBtnContainer).visibility = View.VISIBLE
        executeOnMapReady {
            renderer.renderPoiZone(model.poiZone)
        }
    }

    /**
     * Calls cameraController directly rather than through the queue, so setUp must already have
     * run.
     */
    override fun moveCameraToPosition(position: LatLng) {
        cameraController.moveToPosition(position)
    }

    /**
     * Like moveCameraToPosition, this needs setUp to have run first.
     */
    override fun moveCameraToSplitCluster(cluster: Cluster<out MapItem>) {
        cameraController.moveToSplitCluster(cluster)
    }

    /**
     * The missing-permission lint check is suppressed because hasLocationPermission is checked at
     * runtime before the layer is enabled.
     */
    @SuppressLint("MissingPermission")
    override fun moveCameraToShowUserLocation(position: LatLng, showOnMap: Boolean) {
        executeOnMapReady { map ->
            cameraController.moveToShowUserLocation(position)
            // The my-location layer is turned on only when asked, only if it is not already on,
            // and only with location permission.
            if (showOnMap && !map.isMyLocationEnabled && AndroidUtils.hasLocationPermission(requireContext())) {
                map.isMyLocationEnabled = true
            }
        }
    }

    override fun showLocationChangedDialog() {
        // If a DialogFragment with this tag is already added, the method returns, so repeated
        // calls do not stack dialogs.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("LOCATION_CHANGED_DIALOG_TAG")
        if ((fragment as? DialogFragment)?.isAdded == true) return
        Dialogs.showLocationChangedDialog(
            requireActivity(),
            listener = OnDismissDialogListener {
                // Dismissing the dialog asks the presenter to restart the user location search.
                viewActionsStream.accept(ViewAction.OnRestartUserLocationSearchClick)
            }
        )
    }

    override fun showLocationPermissionDialog(buildInfo: BuildInfo) {
        // The same duplicate guard applies, using the permission dialog's tag.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("REQUEST_LOCATION_TAG")
        if ((fragment as? DialogFragment)?.isAdded == true) return
        Dialogs.showLocationPermissionDialog(
            requireActivity(),
            buildInfo,
            onDismissListener = OnDismissDialogListener {
                // On dismiss, opens this app's details page in system settings through a "package"
                // URI built from the package name.
                requireActivity().startActivity(
                    Intent()
                        .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", requireContext().packageName, null))
                )
            }
        )
    }

    override fun showUserLocationUnavailable() {
        // No toast is shown when the fragment has no context.
        context?.let { Toasts.showUserLocationUnavailable(it) }
    }

    override fun setMyLocationButtonState(enabled: Boolean) {
        requireView().findViewById<ImageButton>(R.id.locationBtn).apply {
            // The location button's selected state mirrors the enabled flag.
            isSelected = enabled
        }
    }

    override fun onMapReady(map: JetMap) {
        // The base handling runs first, then every action queued before the map was ready.
        super.onMapReady(map)
        executePendingActions(map)
    }

    // Runs the action right away when the map is ready, otherwise queues it until onMapReady.
    private fun executeOnMapReady(action: (JetMap) -> Unit) {
        val map = map()
        if (map == null) {
            mapActionsQueue.add(action)
        } else {
            action(map)
        }
    }

    private fun executePendingActions(map: JetMap) {
        // poll removes the head each pass and the loop re-checks for emptiness, so anything added
        // while draining also runs.
        while (mapActionsQueue.isNotEmpty()) {
            mapActionsQueue.poll().invoke(map)
        }
    }

    /**
     * State kept across recreation: the dependency component and the camera position, which may be
     * null.
     */
    data class Snapshot(val component: ResultsMapComponent, val cameraPosition: CameraPosition?)

    companion object {
        /**
         * The component is set before any lifecycle callback, so createPresenter can read it.
         */
        fun create(component: ResultsMapComponent): ResultsMapFragment {
            return ResultsMapFragment().apply {
                this.component = component
            }
        }
    }
}
