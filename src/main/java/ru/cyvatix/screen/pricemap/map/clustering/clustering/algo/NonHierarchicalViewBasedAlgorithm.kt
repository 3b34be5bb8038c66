/*
 * Works on the spherical Mercator unit plane: items are indexed by their Point, and the camera
 * target is stored as the center. getClusters first picks candidate items in a window around that
 * center, then walks them in index order; each candidate not yet taken claims every free item in a
 * gridSize box around itself. Adding, clearing and clustering all lock mQuadTree, so they never
 * interleave, while the center is set outside the lock. Zoom is cut to a whole number before any
 * pixel-to-plane conversion.
 */
package ru.cyvatix.screen.pricemap.map.clustering.clustering.algo

import com.google.android.gms.maps.model.CameraPosition
import ru.cyvatix.screen.pricemap.map.clustering.clustering.Cluster
import ru.cyvatix.screen.pricemap.map.clustering.clustering.ClusterItem

/**
 * Clusters the items shown in the camera's view (with a screen of margin around it): each item
 * not yet taken gathers the free items within gridSize screen pixels of it.
 */
open class NonHierarchicalViewBasedAlgorithm<T : ClusterItem>(
    private val gridSize: Int,
    private val screenWidth: Int,
    private val screenHeight: Int
) {

    /**
     * Also serves as the lock for addItems, clearItems and getClusters.
     */
    protected val mQuadTree = PointIndex<T>()

    /**
     * The middle of the plane is used until onCameraChange is first called.
     */
    private var mapCenter: Point = Point(0.5, 0.5)

    fun addItems(items: Collection<T>) = synchronized(mQuadTree) {
        // Items without a position are skipped; the index is a set, so an item equal to one
        // already present is stored once.
        items.forEach { if (it.getPosition() != null) mQuadTree.add(QuadItem(it)) }
    }

    fun clearItems() = synchronized(mQuadTree) { mQuadTree.clear() }

    fun onCameraChange(position: CameraPosition) {
        mapCenter = Point.fromLatLng(position.target)
    }

    open fun getClusters(zoom: Double): Set<Cluster<T>> {
        // Box side in plane units that equals gridSize pixels at this zoom: with gridSize 100 and
        // zoom 3.7 (cut to 3), span = 100 / 8 / 256 ≈ 0.049 of the world's width.
        val span = gridSize / Math.pow(2.0, zoom.toInt().toDouble()) / 256.0
        // Keeps clusters in the order their candidates were met.
        val results = LinkedHashSet<Cluster<T>>()
        val visited = HashSet<QuadItem<T>>()
        synchronized(mQuadTree) {
            for (candidate in getClusteringItems(mQuadTree, zoom.toInt())) {
                // A candidate already claimed by an earlier cluster starts no cluster of its own.
                if (!visited.add(candidate)) continue
                // The box search covers the whole index, so free items just outside the view
                // window can still join; visited.add claims each free item, and the candidate,
                // already marked, is kept by the equality test.
                val nearby = mQuadTree.search(createBoundsFromSpan(candidate.point, span)).filter { visited.add(it) || it == candidate }
                // A lone candidate is returned as its own QuadItem, a one-item cluster.
                if (nearby.size == 1) {
                    results.add(candidate)
                } else {
                    // The cluster is placed at the candidate's position, not at the items' mean.
                    results.add(StaticCluster<T>(candidate.position).apply { nearby.forEach { add(it.mClusterItem) } })
                }
            }
        }
        return results
    }

    protected fun getClusteringItems(quadTree: PointIndex<T>, zoom: Int): Collection<QuadItem<T>> {
        // World width in pixels at this zoom: zoom 2 gives 1024.
        val scale = Math.pow(2.0, zoom.toDouble()) * 256.0
        // The view's half size, plus a whole screen around it.
        val halfWidth = 1.5 * screenWidth / scale
        val halfHeight = 1.5 * screenHeight / scale
        val minY = mapCenter.y - halfHeight
        val maxY = mapCenter.y + halfHeight
        val minX = mapCenter.x - halfWidth
        val maxX = mapCenter.x + halfWidth
        // With a 1080 px screen at zoom 2, halfWidth = 1.5 × 1080 / 1024 ≈ 1.58, so the window is
        // wider than the world and x is not limited at all, only y.
        if (maxX - minX >= 1.0) return quadTree.search(Bounds(0.0, 1.0, minY, maxY))
        // A set, since the wrapped searches below can return items already found.
        val items = LinkedHashSet(quadTree.search(Bounds(minX, maxX, minY, maxY)))
        // The view crosses the antimeridian: the part beyond it is on the other edge of the plane.
        if (minX < 0) items.addAll(quadTree.search(Bounds(minX + 1, 1.0, minY, maxY)))
        // The mirror of the case above, for a window that runs past the right edge.
        if (maxX > 1) items.addAll(quadTree.search(Bounds(0.0, maxX - 1, minY, maxY)))
        return items
    }

    /**
     * A square of side span centered on the point; it does not wrap across the antimeridian.
     */
    protected fun createBoundsFromSpan(point: Point, span: Double): Bounds {
        val halfSpan = span / 2
        return Bounds(point.x - halfSpan, point.x + halfSpan, point.y - halfSpan, point.y + halfSpan)
    }

    protected fun distanceSquared(a: Point, b: Point): Double =
        (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y)
}
