package ru.cyvatix.screen.pricemap.map.clustering.clustering.algo

import com.google.android.gms.maps.model.LatLng
import ru.cyvatix.screen.pricemap.map.clustering.clustering.Cluster
import ru.cyvatix.screen.pricemap.map.clustering.clustering.ClusterItem

/**
 * A cluster whose items are added and removed one by one; its center can be moved to an item.
 * A dot is drawn as a cluster even with a single item.
 */
class StaticCluster<T : ClusterItem>(private var center: LatLng) : Cluster<T> {

    private val itemList = ArrayList<T>()

    var isDot = false

    override val position: LatLng get() = center

    override val items: MutableCollection<T> get() = itemList

    override val size: Int get() = itemList.size

    fun add(item: T) = itemList.add(item)

    fun remove(item: T) = itemList.remove(item)

    fun setCenter(center: LatLng) {
        this.center = center
    }

    override fun equals(other: Any?) = other is StaticCluster<*> && other.center == center && other.itemList == itemList

    override fun hashCode() = 31 * center.hashCode() + itemList.hashCode()

    override fun toString() = "StaticCluster(center=$center, items=${itemList.size})"
}
