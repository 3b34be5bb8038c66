/*
 * Keeps its own list of items next to the algorithm's index so that a newly assigned algorithm can
 * be filled with everything already added. The renderer is lateinit and has to be set before
 * cluster() or onMarkerClick runs, or accessing it throws. A cluster() pass reads the camera,
 * tells the algorithm the new center, asks it for clusters at the current zoom and hands them to
 * the renderer, which rebuilds every marker. Marker taps are resolved through the renderer's
 * marker maps, so only markers from the latest pass resolve.
 */
package ru.cyvatix.screen.pricemap.map.clustering.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import ru.cyvatix.screen.pricemap.map.clustering.clustering.algo.NonHierarchicalViewBasedAlgorithm
import ru.cyvatix.screen.pricemap.map.clustering.clustering.view.DefaultClusterRenderer

/**
 * Holds the map's items, groups them with the algorithm each time the camera stops and has the
 * renderer draw the groups; marker taps go to the cluster and item click listeners.
 */
class ClusterManager<T : ClusterItem>(context: Context, private val map: GoogleMap) :
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMarkerClickListener {

    /**
     * Must be assigned before the first cluster() or marker tap.
     */
    lateinit var renderer: DefaultClusterRenderer<T>

    /**
     * The default grid is sized in screen pixels, from the display's width and height.
     */
    var algorithm: NonHierarchicalViewBasedAlgorithm<T> = NonHierarchicalViewBasedAlgorithm(
        DEFAULT_GRID_SIZE, context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels
    )
        set(value) {
            // The new algorithm receives all current items before replacing the old one, so no
            // item is lost by the swap.
            value.addItems(items)
            field = value
        }

    /**
     * Mirror of everything added; the algorithm's index drops items without a position and stores
     * equal items once, while this list keeps them all.
     */
    private val items = ArrayList<T>()
    private var clusterClickListener: OnClusterClickListener<T>? = null
    private var clusterItemClickListener: OnClusterItemClickListener<T>? = null

    fun addItems(newItems: Collection<T>) {
        // The list and the algorithm are always updated together; adding to only one would make a
        // later algorithm swap differ from what is drawn.
        items.addAll(newItems)
        algorithm.addItems(newItems)
    }

    fun clearItems() {
        items.clear()
        algorithm.clearItems()
    }

    /** Groups the items for the current camera and redraws the markers. */
    fun cluster() {
        // The camera is read at call time; the algorithm's center is set before clusters are asked
        // for, because getClusters selects items around that center.
        val camera = map.cameraPosition
        algorithm.onCameraChange(camera)
        renderer.onClustersChanged(algorithm.getClusters(camera.zoom.toDouble()))
    }

    fun setOnClusterClickListener(listener: OnClusterClickListener<T>) {
        clusterClickListener = listener
    }

    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<T>) {
        clusterItemClickListener = listener
    }

    override fun onCameraIdle() = cluster()

    override fun onMarkerClick(marker: Marker): Boolean {
        // A cluster marker is checked first, then an item marker; with no listener set, false is
        // returned, which lets the map apply its default marker behaviour.
        renderer.getCluster(marker)?.let { return clusterClickListener?.onClusterClick(it) ?: false }
        renderer.getClusterItem(marker)?.let { return clusterItemClickListener?.onClusterItemClick(it) ?: false }
        return false
    }

    fun interface OnClusterClickListener<T : ClusterItem> {
        fun onClusterClick(cluster: Cluster<T>): Boolean
    }

    fun interface OnClusterItemClickListener<T : ClusterItem> {
        fun onClusterItemClick(item: T): Boolean
    }

    companion object {
        /**
         * Grouping distance in screen pixels, turned into plane units by the algorithm for each
         * zoom.
         */
        private const val DEFAULT_GRID_SIZE = 100
    }
}
