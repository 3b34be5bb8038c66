/*
 * Card shown over the hotel map with details for one selected map item, either a point of interest
 * or the current hotel. Construction inflates the layout, wires the close button to
 * closeClickListener and sizes the photo view from the lazily computed image size. bindTo then
 * sets the shared title and picks the visible sections: category and distance badges for a point
 * of interest, or the address and first photo loaded through Fresco for the hotel. Each fill
 * method hides the other kind's views, so the same card can be rebound to either kind.
 */
package com.calbelor.ui.screen.hotel.map

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider
import com.calbelor.api.model.Coordinates
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.HotelMapView.MapItem
import com.calbelor.ui.screen.hotel.map.HotelMapView.MapItem.CurrentHotel
import com.calbelor.ui.screen.hotel.map.HotelMapView.MapItem.Poi
import com.calbelor.ui.utils.Size
import com.calbelor.ui.view.image.HotelPhotoSizeCalculator
import com.calbelor.utils.AndroidUtils
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_poi_info_map_view.view.*

class PoiInfoMapView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    // Called when the close button is clicked; while it is null, clicks on the button do nothing.
    var closeClickListener: (() -> Unit)? = null

    // Phones use the calculated POI image size, tablets derive it from the bottom sheet width
    private val size by lazy {
        context.run {
            if (AndroidUtils.isPhone(this)) {
                HotelPhotoSizeCalculator(this).calculateHotelPoiImageSize()
            } else {
                val width = resources.getDimensionPixelSize(R.dimen.hl_max_bottom_sheet_width)
                // Height follows the fixed aspect ratio and is truncated, for example a width of
                // 738 px gives 738 / 2.46 = 300 px.
                Size(width, (width / PHOTO_ASPECT_RATIO).toInt())
            }
        }
    }


    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.hl_poi_info_map_view, this, true)

        closeButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                closeClickListener?.invoke()
            }
        })

        // Reading size here forces the lazy value during construction; the view is made 16 dp
        // shorter than the height later used to request the photo.
        hotelImageView.layoutParams.height = size.height - AndroidUtils.dpToPx(context, 16)
        hotelImageView.requestLayout()

        // Only in the layout editor preview: binds a sample point of interest so the card renders
        // with content.
        if (isInEditMode) {
            bindTo(
                MapItem.Poi(
                    title = "Poi name",
                    position = Coordinates(0.0, 0.0),
                    categoryId = "city_center",
                    categoryName = getString(R.string.hl_poi_city_center),
                    distanceToHotel = "1.5"
                )
            )
        }
    }

    fun bindTo(model: MapItem) {
        titleTextView.text = model.title
        when (model) {
            is MapItem.Poi -> fillPoi(model)
            is MapItem.CurrentHotel -> fillHotel(model)
        }
    }

    fun fillPoi(poi: Poi) {
        badgesLayout.isVisible = true

        hotelImageView.isGone = true
        addressTextView.isGone = true

        with(badgesLayout) {
            // Cleared first so rebinding replaces the category and distance badges instead of
            // appending more.
            removeAllViews()
            addView(PoiInfoBadgeView.create(this, PoiInfoBadgeViewModel.Category(poi)))
            addView(PoiInfoBadgeView.create(this, PoiInfoBadgeViewModel.Distance(poi.distanceToHotel)))
        }
    }

    fun fillHotel(hotel: CurrentHotel) {
        badgesLayout.isGone = true

        addressTextView.isVisible = true
        addressTextView.text = hotel.hotel.address

        // Only the first photo is shown; with none, the image view is hidden and no request is
        // built.
        val photoId = hotel.hotel.photoIds.firstOrNull()
        hotelImageView.isVisible = photoId != null
        if (photoId == null) return

        val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(
                Uri.parse(
                    ImageUrlProvider.hotelImage(
                        photoId,
                        size.width,
                        size.height
                    )
                )
            )
            .setProgressiveRenderingEnabled(true)
            .build()

        // Passing the current controller lets Fresco reuse it when the view is rebound.
        hotelImageView.controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .setOldController(hotelImageView.controller)
            .build()
    }

    private companion object {
        private const val PHOTO_ASPECT_RATIO = 2.46f
    }
}
