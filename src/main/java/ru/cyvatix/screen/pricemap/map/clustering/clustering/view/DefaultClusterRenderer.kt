/*
 * Keeps two maps from each drawn marker to the cluster or item it stands for; ClusterManager
 * resolves marker taps through getCluster and getClusterItem. Each onClustersChanged rebuilds both
 * maps from nothing, so a marker from an earlier pass no longer resolves. Subclasses change a
 * marker's looks in the onBefore hooks, which receive the MarkerOptions before addMarker is
 * called.
 */
package ru.cyvatix.screen.pricemap.map.clustering.clustering.view

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import ru.cyvatix.screen.pricemap.map.clustering.clustering.Cluster
import ru.cyvatix.screen.pricemap.map.clustering.clustering.ClusterItem
import ru.cyvatix.screen.pricemap.map.clustering.clustering.ClusterManager

/**
 * Draws a marker for each cluster of at least MIN_CLUSTER_SIZE items and one for each item of the
 * smaller ones; subclasses set up the markers' looks. The markers of the previous clustering are
 * removed first.
 */
open class DefaultClusterRenderer<T : ClusterItem>(
    protected val context: Context,
    private val map: GoogleMap,
    protected val clusterManager: ClusterManager<T>
) {

    /**
     * Filled only for markers that addMarker actually returned.
     */
    private val markerClusters = HashMap<Marker, Cluster<T>>()
    private val markerItems = HashMap<Marker, T>()

    fun onClustersChanged(clusters: Set<Cluster<T>>) {
        (markerClusters.keys + markerItems.keys).forEach { it.remove() }
        markerClusters.clear()
        markerItems.clear()
        for (cluster in clusters) {
            // With the threshold of 4, a cluster of 3 becomes three item markers and a cluster of
            // 4 becomes one marker; a single QuadItem always gets an item marker.
            if (shouldRenderAsCluster(cluster)) {
                val options = MarkerOptions().position(cluster.position)
                onBeforeClusterRendered(cluster, options)
                // If addMarker returns null, the cluster is not drawn and gets no entry.
                map.addMarker(options)?.let { markerClusters[it] = cluster }
            } else {
                for (item in cluster.items) {
                    // Items without a position are skipped; the title and snippet are set before
                    // the hook, so a subclass can override them.
                    val options = MarkerOptions().position(item.getPosition() ?: continue).title(item.getTitle()).snippet(item.getSnippet())
                    onBeforeClusterItemRendered(item, options)
                    map.addMarker(options)?.let { markerItems[it] = item }
                }
            }
        }
    }

    fun getCluster(marker: Marker): Cluster<T>? = markerClusters[marker]

    fun getClusterItem(marker: Marker): T? = markerItems[marker]

    /**
     * Subclasses can change the threshold by overriding this check.
     */
    protected open fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean = cluster.size >= MIN_CLUSTER_SIZE

    protected open fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {}

    protected open fun onBeforeClusterRendered(cluster: Cluster<T>, markerOptions: MarkerOptions) {}

    companion object {
        private const val MIN_CLUSTER_SIZE = 4
    }
}
