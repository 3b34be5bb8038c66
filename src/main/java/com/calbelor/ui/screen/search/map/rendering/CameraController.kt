/*
 * Positions and animates the map camera for search results. On construction it pads the map toward
 * the side given by the RTL flag; showGeneralView then frames either a configured initial
 * position, a radius around a point, or a box over the items plus a position. showGeneralView must
 * run before moveToShowUserLocation, which reads the items it stores and throws while they are
 * null. A cluster tap zooms to the first level at which half of the cluster's items leave a span
 * that shrinks with zoom. moveTo keeps isAnimating set for the length of each animated update.
 */
package com.calbelor.ui.screen.search.map.rendering

import android.graphics.Point
import com.calbelor.core.R
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.GeneralView
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.utils.kotlin.computeOffset
import com.calbelor.utils.kotlin.computeZoomLevel
import com.calbelor.utils.kotlin.simpleDistanceTo
import com.calbelor.utils.kotlin.toBoundsWithRadius
import com.ixdelia.maps.CameraUpdate
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.projection.createBondsFromSpan
import com.ixdelia.maps.clustering.projection.toPoint
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import com.ixdelia.utils.resources.ValueProvider
import kotlin.math.pow

/**
 *  This class has facades over base camera animations and logic to determine zoom level to show bounds or individual item
 */
class CameraController(
    private val map: JetMap,
    private val cameraConfiguration: CameraConfiguration,
    private val valueProvider: ValueProvider
) {

    /**
     * Stays null until the first showGeneralView; only while it is null does showGeneralView move
     * the camera, and later calls just replace the list.
     */
    private var items: List<MapItem>? = null
    /**
     * True from the start of animateCamera until its onFinish or onCancel callback; unanimated
     * moves never touch it.
     */
    var isAnimating: Boolean = false
        private set

    init {
        with(cameraConfiguration) {
            // In RTL layouts the side padding goes on the left, otherwise on the right; top and
            // bottom padding are set either way.
            if (valueProvider.getBoolean(R.bool.is_rtl)) {
                map.setPadding(sidePadding, topPadding, 0, bottomPadding)
            } else {
                map.setPadding(0, topPadding, sidePadding, bottomPadding)
            }
        }
    }

    /**
     * The branch order matters: a configured initialPosition wins, then a positive radius, then a
     * box over the items. isFirstTime true moves the camera without animation.
     */
    fun showGeneralView(isFirstTime: Boolean, generalView: GeneralView) {
        if (items == null) {
            when {
                cameraConfiguration.initialPosition != null -> {
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraConfiguration.initialPosition))
                }
                generalView.radius > 0 -> {
                    moveTo(
                        CameraUpdateFactory.newLatLngBounds(
                            generalView.position.toBoundsWithRadius(generalView.radius.toDouble()),
                            cameraConfiguration.generalViewBoundsPadding
                        ),
                        !isFirstTime
                    )
                }
                else -> {
                    moveTo(
                        CameraUpdateFactory.newLatLngBounds(
                            createBounds(generalView.items, generalView.position),
                            cameraConfiguration.generalViewBoundsPadding
                        ),
                        !isFirstTime
                    )
                }
            }
        }
        this.items = generalView.items
    }


    fun moveToPosition(position: LatLng) {
        // The camera centre is moved attachedMarkerTopPadding pixels below the marker in the
        // current projection, so the marker ends up that many pixels above the centre.
        val newPosition = plusOffset(
            position,
            offsetY = cameraConfiguration.attachedMarkerTopPadding
        )
        moveTo(CameraUpdateFactory.newLatLng(newPosition), cameraConfiguration.shouldAnimate)
    }

    /**
     * The camera centres on the first item rather than on the cluster position, so the cluster
     * must hold at least one item; a zero result from the search is passed on as the zoom.
     */
    fun moveToSplitCluster(cluster: Cluster<out MapItem>) {
        moveTo(
            CameraUpdateFactory.newLatLngZoom(
                cluster.items.first().position,
                findZoomWhichSplitsCluster(cluster)
            ),
            true
        )
    }

    /**
     * Returns the map zoom level at which the [cluster] will be split into several clusters or items,
     * or 0 if no such level exists up to the max zoom level
     */
    private fun findZoomWhichSplitsCluster(cluster: Cluster<out MapItem>): Float {
        // The search starts one level above the current whole-number zoom.
        var zoom = map.cameraPosition.zoom.toInt() + 1
        while (zoom <= map.maxZoomLevel) {
            // The span halves with each zoom step; at zoom 10 it is 150 / 1024 / 256, about
            // 0.00057.
            val span = 150 / 2.0.pow(zoom) / 256.0
            val bounds = createBondsFromSpan(toPoint(cluster.position), span)
            // This is integer division, so 5 items give 2. A single item gives 0, which the
            // pre-incremented count can never equal, so such a cluster never splits and the method
            // returns 0.
            val itemsThreshold = cluster.items.size / 2
            var outsideCount = 0
            // Split once half of the items fall outside the cluster span at this zoom
            val isSplit = cluster.items.any { !bounds.contains(it.position) && ++outsideCount == itemsThreshold }
            if (isSplit) return zoom.toFloat()
            zoom++
        }
        return 0f
    }


    fun moveToShowUserLocation(userLocation: LatLng) {
        // Throws IllegalArgumentException if showGeneralView has not run yet.
        val items = requireNotNull(items)
        val bounds = createBounds(items, userLocation)
        val zoom = bounds.computeZoomLevel(
            cameraConfiguration.viewportWidth,
            cameraConfiguration.viewportHeight,
            map.minZoomLevel,
            map.maxZoomLevel
        )
        // If fitting all items and the user would need a zoom below 5, the camera centres on the
        // user at zoom 5 instead of fitting the bounds.
        val showMeUpdate = if (zoom < 5) {
            CameraUpdateFactory.newLatLngZoom(userLocation, 5f)
        } else {
            CameraUpdateFactory.newLatLngBounds(bounds, cameraConfiguration.userLocationBoundsPadding)
        }
        map.moveCamera(showMeUpdate)
    }

    fun moveTo(
        update: CameraUpdate,
        animate: Boolean = false,
        duration: Int = valueProvider.getInteger(android.R.integer.config_shortAnimTime)
    ) {
        if (!animate) {
            map.moveCamera(update)
        } else {
            isAnimating = true
            map.animateCamera(update, duration, object : JetMap.CancelableCallback {
                override fun onFinish() {
                    isAnimating = false
                }

                override fun onCancel() {
                    isAnimating = false
                }
            })
        }
    }

    private fun createBounds(points: List<QuadTreePoint>, position: LatLng): LatLngBounds {
        // An empty list gives a radius-50000 box around the position. Otherwise the box spans the
        // position and every point and is widened to a diagonal of at least 500.
        return if (points.isNotEmpty()) {
            LatLngBounds.Builder()
                .include(position)
                .include(points)
                .build()
                .withMinDiagonal(500.0)
        } else {
            position.toBoundsWithRadius(50000.0)
        }
    }

    /**
     * A smaller box is replaced by one around the same centre, with corners half the minimum away
     * at 45 and 225. A lone point, whose diagonal is zero, thus becomes a box with a 500 diagonal.
     */
    private fun LatLngBounds.withMinDiagonal(minDiagonal: Double): LatLngBounds {
        val diagonal = getDiagonal(this)
        if (diagonal >= minDiagonal) return this

        val center = this.center
        val cornerPoint = center.computeOffset(minDiagonal / 2, 45.0)
        val southwest = center.computeOffset(minDiagonal / 2, 225.0)
        return LatLngBounds.builder()
            .include(cornerPoint)
            .include(southwest)
            .build()
    }

    private fun plusOffset(position: LatLng, offsetX: Int = 0, offsetY: Int = 0): LatLng {
        val projection = map.projection
        // Throws if the projection returns no screen point for the position.
        val point = requireNotNull(projection.toScreenLocation(position))
        return projection.fromScreenLocation(Point(point.x + offsetX, point.y + offsetY))
    }

    private fun getDiagonal(bounds: LatLngBounds): Double {
        return bounds.northeast.simpleDistanceTo(bounds.southwest)
    }

    private fun LatLngBounds.Builder.include(points: List<QuadTreePoint>): LatLngBounds.Builder {
        points.forEach { include(it.position) }
        return this
    }

    /**
     * Padding values are applied once in init; the viewport size, the bounds paddings and the
     * marker offset are read on each call.
     */
    data class CameraConfiguration(
        val topPadding: Int,
        val sidePadding: Int,
        val bottomPadding: Int,
        val attachedMarkerTopPadding: Int,
        val generalViewBoundsPadding: Int,
        val userLocationBoundsPadding: Int,
        val initialPosition: CameraPosition?,
        val viewportWidth: Int,
        val viewportHeight: Int,
        val shouldAnimate: Boolean
    )
}
