/*
 * Contract for a clusterable map marker: optional position, title and snippet.
 */
package ru.cyvatix.screen.pricemap.map.clustering.clustering

import com.google.android.gms.maps.model.LatLng

interface ClusterItem {
    fun getPosition(): LatLng?

    fun getTitle(): String?
    fun getSnippet(): String?
}
