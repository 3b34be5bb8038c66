/*
 * Turns each new cluster list into map markers by diffing it against the cluster-to-marker map
 * from the previous call. Clusters are used as map keys, so which clusters count as the same
 * depends on Cluster's equals and hashCode. After the loop over new clusters, whatever is left in
 * the old map is gone and is animated away. Those markers are removed only when their animation
 * ends. Marker lookups read the latest map only.
 */
package com.ixdelia.maps.clustering.rendering

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.clustering.rendering.animation.MarkerProperties
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions

/**
 * Keeps one marker per cluster on the map. Markers of clusters that stay are kept; a new cluster
 * slides out of the old cluster that held it, a gone cluster slides into the new cluster that
 * holds it, and the others fade in or out.
 */
class ClusterRenderer<T : QuadTreePoint>(
    private val map: JetMap,
    private val iconGenerator: ClusterIconGenerator<T>
) {

    /**
     * Z-index of the markers of current clusters; markers on their way out are drawn below.
     */
    var foregroundMarkerZIndex = 1f

    /**
     * Insertion order follows the clusters list, so the lookups below return the first match in
     * that order.
     */
    private var rendered = LinkedHashMap<Cluster<T>, Marker>()

    fun render(clusters: List<Cluster<T>>) {
        val old = rendered
        val current = LinkedHashMap<Cluster<T>, Marker>()
        for (cluster in clusters) {
            // Removing matches leaves old holding only clusters that are gone, and keeps a kept
            // cluster from being picked as a parent below.
            val kept = old.remove(cluster)
            if (kept != null) {
                current[cluster] = kept
                continue
            }
            // Parent: the first old cluster with more items whose area contains the new cluster's
            // position.
            val parent = old.keys.firstOrNull { it.items.size > cluster.items.size && it.contains(cluster.position) }
            val options = MarkerOptions()
                .position(parent?.position ?: cluster.position)
                .icon(iconGenerator.createIcon(cluster))
                .zIndex(foregroundMarkerZIndex)
                .alpha(if (parent != null) 1f else 0f)
            // If the map gives no marker, the cluster is left out of current, so the next render
            // treats it as new again.
            val marker = map.addMarker(options) ?: continue
            current[cluster] = marker
            if (parent != null) {
                animatePosition(marker, cluster.position)
            } else {
                ObjectAnimator.ofFloat(marker, MarkerProperties.Alpha, 0f, 1f).setDuration(DURATION).start()
            }
        }
        for ((cluster, marker) in old) {
            marker.setZIndex(foregroundMarkerZIndex - 1)
            // Targets can be kept or new clusters, as long as they are larger and contain the gone
            // cluster's position.
            val target = current.keys.firstOrNull { it.items.size > cluster.items.size && it.contains(cluster.position) }
            val animator = if (target != null) {
                animatePosition(marker, target.position)
            } else {
                // The fade starts from the marker's current alpha, so a marker still fading in
                // fades out from where it is.
                ObjectAnimator.ofFloat(marker, MarkerProperties.Alpha, marker.alpha, 0f).setDuration(DURATION).apply { start() }
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    marker.remove()
                }
            })
        }
        rendered = current
    }

    fun findRenderedMarker(predicate: (T) -> Boolean): Marker? =
        rendered.entries.firstOrNull { (cluster, _) -> cluster.items.any(predicate) }?.value

    /**
     * Markers on their way out are no longer in rendered, so they give null.
     */
    fun findRenderedCluster(marker: Marker): Cluster<T>? =
        rendered.entries.firstOrNull { it.value == marker }?.key

    private fun animatePosition(marker: Marker, to: LatLng): ObjectAnimator =
        ObjectAnimator.ofObject(marker, MarkerProperties.Position, LatLngEvaluator, marker.position, to)
            .setDuration(DURATION)
            .apply { start() }

    /**
     * Interpolates each coordinate linearly. Example: from (10, 20) to (20, 40) at fraction 0.5
     * gives (15, 30).
     */
    private object LatLngEvaluator : TypeEvaluator<LatLng> {
        override fun evaluate(fraction: Float, start: LatLng, end: LatLng) = LatLng(
            start.latitude + (end.latitude - start.latitude) * fraction,
            start.longitude + (end.longitude - start.longitude) * fraction
        )
    }

    private companion object {
        const val DURATION = 300L
    }
}
