package ru.cyvatix.screen.pricemap.map.clustering.clustering.algo

import com.google.android.gms.maps.model.LatLng
import ru.cyvatix.screen.pricemap.map.clustering.clustering.Cluster
import ru.cyvatix.screen.pricemap.map.clustering.clustering.ClusterItem

/**
 * An item placed on the world plane; it counts as a cluster of itself alone.
 */
class QuadItem<T : ClusterItem>(val mClusterItem: T) : Cluster<T> {

    val point: Point = Point.fromLatLng(mClusterItem.getPosition()!!)

    override val position: LatLng get() = mClusterItem.getPosition()!!

    override val items: MutableCollection<T> get() = mutableListOf(mClusterItem)

    override val size: Int get() = 1

    override fun equals(other: Any?) = other is QuadItem<*> && other.mClusterItem == mClusterItem

    override fun hashCode() = mClusterItem.hashCode()
}

/**
 * A point of the spherical Mercator plane, the world being 1 x 1: x grows eastward from the
 * antimeridian, y southward from the top of the map.
 */
data class Point(val x: Double, val y: Double) {
    companion object {
        fun fromLatLng(latLng: LatLng): Point {
            val x = latLng.longitude / 360.0 + 0.5
            val sinY = Math.sin(Math.toRadians(latLng.latitude))
            val y = 0.5 - Math.log((1 + sinY) / (1 - sinY)) / (4 * Math.PI)
            return Point(x, y)
        }
    }
}

data class Bounds(val minX: Double, val maxX: Double, val minY: Double, val maxY: Double) {
    fun contains(point: Point) = point.x in minX..maxX && point.y in minY..maxY
}

/**
 * The items of an algorithm, searched by area.
 */
class PointIndex<T : ClusterItem> {

    private val items = LinkedHashSet<QuadItem<T>>()

    fun add(item: QuadItem<T>) = items.add(item)

    fun clear() = items.clear()

    fun search(bounds: Bounds): Collection<QuadItem<T>> = items.filter { bounds.contains(it.point) }
}
