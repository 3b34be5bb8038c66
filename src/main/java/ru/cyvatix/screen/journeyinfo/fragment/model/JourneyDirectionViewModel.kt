package ru.cyvatix.screen.journeyinfo.fragment.model

import com.google.android.gms.maps.model.LatLng
import ru.cyvatix.screen.journeyinfo.list.adapter.JourneyInfoListItem
import ru.cyvatix.screen.pricemap.map.clustering.clustering.ClusterItem

data class JourneyDirectionViewModel(
        val id: String,
        val journeyId: String,
        val name: String,
        val categories: String,
        val latitude: Double,
        val longitude: Double,
        val averageMinPrice: Int?,
        val minPrice: Int?,
        val cityIata: String
) : JourneyInfoListItem, ClusterItem {

    /**
     * Declared outside the constructor, so snippet and title are left out of the data-class
     * equals, hashCode and copy.
     */
    override fun getSnippet(): String? = null
    override fun getTitle(): String? = null

    override fun getPosition(): LatLng = LatLng(latitude, longitude)
}
