package ru.cyvatix.screen.pricemap.map.clustering.clustering

import com.google.android.gms.maps.model.LatLng

/**
 * Items drawn as one marker at a position.
 */
interface Cluster<T : ClusterItem> {
    val position: LatLng
    val items: MutableCollection<T>
    val size: Int
}
