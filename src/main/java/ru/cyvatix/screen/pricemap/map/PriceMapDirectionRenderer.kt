/*
 * Draws price map markers on a Google map, turning single items and clusters into bitmaps taken
 * from one reused marker view that shows a destination name and price. Clusters of more than one
 * item, and static clusters flagged as dots, are treated as clusters; a dot gets a small city icon
 * instead of a price. setUpMarker fills the shared view and must run right before makeIcon turns
 * it into a bitmap.
 */
package ru.cyvatix.screen.pricemap.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

import ru.cyvatix.base.R
import ru.cyvatix.screen.pricemap.map.clustering.clustering.Cluster
import ru.cyvatix.screen.pricemap.map.clustering.clustering.ClusterManager
import ru.cyvatix.screen.pricemap.map.clustering.clustering.algo.StaticCluster
import ru.cyvatix.screen.pricemap.map.clustering.clustering.view.DefaultClusterRenderer
import ru.cyvatix.screen.pricemap.model.PriceMapMarkerModel
import ru.cyvatix.ui.views.PriceMapMarkerAirports
import ru.cyvatix.utils.PriceUtil

class PriceMapDirectionRenderer(context: Context, map: GoogleMap, manager: ClusterManager<PriceMapMarkerModel>)
    : DefaultClusterRenderer<PriceMapMarkerModel>(context, map, manager) {

    /**
     * One view serves every icon, so its contents hold only until the next setUpMarker call.
     */
    private val markerView: PriceMapMarkerAirports = PriceMapMarkerAirports(context)
    private val smallMarker: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.city_marker)

    override fun shouldRenderAsCluster(cluster: Cluster<PriceMapMarkerModel>): Boolean {
        var result = false
        if (cluster is StaticCluster) {
            // A single-item StaticCluster still counts as a cluster when it is a dot, so size 1
            // with isDot gives true; any other cluster needs at least two items.
            if (cluster.size > 1 || cluster.isDot) {
                result = true
            }
        } else if (cluster.size > 1) {
            result = true
        }
        return result
    }

    override fun onBeforeClusterItemRendered(item: PriceMapMarkerModel, markerOptions: MarkerOptions) {
        setUpMarker(item)
        // Anchor (0.5, 1.0) puts the icon's bottom centre on the item's position, pin style.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerView.makeIcon()))
            .anchor(0.5f, 1.0f)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<PriceMapMarkerModel>, markerOptions: MarkerOptions) {
        // Dots use the small bitmap centred on the position; other clusters show the name and
        // price of one representative item.
        if (cluster is StaticCluster && cluster.isDot) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
                .anchor(0.5f, 0.5f)
        } else {
            val items: List<PriceMapMarkerModel> = cluster.items.toList()
            // Prefers the item marked best in the cluster, else the first; first() throws if the
            // cluster has no items.
            var defaultModel = items.firstOrNull { it.isBestInCluster }
            if (defaultModel == null) {
                defaultModel = items.first()
            }

            setUpMarker(defaultModel)

            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerView.makeIcon()))
                .anchor(0.5f, 1.0f)
        }
    }

    fun setUpMarker(priceMapMarkerModel: PriceMapMarkerModel) {
        val direction = priceMapMarkerModel.direction
        markerView.setCountry(direction.destinationName)
        // The price is converted with toLong before it is formatted with its currency.
        markerView.setMinPrice(PriceUtil.formatPriceWithCurrency(direction.price.toLong(), 1))
    }
}
