/*
 * Shows a room preview built from two stacked images, a room photo over a hotel photo, along with
 * a placeholder title and a photo count. Callers pass a RoomPhotoModel to bindTo. Empty hides the
 * whole view. Content decides what is visible from whether a room photo exists and from the
 * showHotelPhotoIfNoRoom flag, which is read from XML attributes during construction. Both image
 * requests use one lazily computed size and reuse the previous Drawee controller, and
 * onFinishInflate sets the rounded-corner hierarchies once.
 */
package com.calbelor.ui.screen.hotel.offers.view.offer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.toPreviewPhotoPlaceholderTitle
import com.calbelor.ui.utils.Size
import com.calbelor.ui.view.image.BlurPostprocessor
import com.calbelor.ui.view.image.HotelPhotoSizeCalculator
import com.calbelor.ui.view.image.ImageHierarchyFactory
import com.calbelor.utils.AndroidUtils
import kotlinx.android.synthetic.main.hl_view_best_offer_room_photo.view.*

class RoomPreviewPhotoView(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    // Computed on the first bind that loads an image and reused afterwards; with
    // LazyThreadSafetyMode.NONE there is no locking, so it must only be read from the main thread.
    private val size: Size by lazy(LazyThreadSafetyMode.NONE) {
        HotelPhotoSizeCalculator(context).calculateHotelScreenPhotoSize()
    }

    // A 6dp radius converted to pixels once and shared by both image hierarchies.
    private val cornersRadius = AndroidUtils.dpToPx(context, 6).toFloat()
    // Defaults to true and is overwritten from the XML attribute in init; setting it in code only
    // affects later bindTo calls.
    var showHotelPhotoIfNoRoom: Boolean = true

    init {
        inflate(context, R.layout.hl_view_best_offer_room_photo, this)
        // When attrs is null the TypedArray has no values, so the flag falls back to true; recycle
        // returns the array to the framework pool.
        val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.RoomPreviewPhotoView, 0, 0)
        showHotelPhotoIfNoRoom = styledAttrs.getBoolean(R.styleable.RoomPreviewPhotoView_showHotelPhotoIfNoRoom, true)
        styledAttrs.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout editor preview no hierarchies are set.
        if (isInEditMode) return

        placeholderPhoto.hierarchy = ImageHierarchyFactory.createRoomPreviewPlaceholderPhoto(context, cornersRadius)
        roomPhoto.hierarchy = ImageHierarchyFactory.createRoomPreviewPhoto(context, cornersRadius)
    }

    fun bindTo(model: RoomPhotoModel) {
        when(model) {
            is RoomPhotoModel.Content -> bindTo(model)
            is RoomPhotoModel.Empty -> visibility = View.GONE
        }
    }

    fun bindTo(content: RoomPhotoModel.Content) {
        // Example: with no room photo and the flag false, the view becomes GONE and the early
        // return leaves the child views untouched; with no room photo and the flag true, it stays
        // visible and shows the hotel photo plus the title.
        visibility = if (content.roomPhoto == null && !showHotelPhotoIfNoRoom) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (visibility != View.VISIBLE) {
            return
        }

        // When hidden, roomPhoto keeps whatever controller it had from an earlier bind.
        roomPhoto.isVisible = content.roomPhoto != null
        if (content.roomPhoto != null) {
            val request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(ImageUrlProvider.hotelImage(content.roomPhoto, size.width, size.height)))
                .setProgressiveRenderingEnabled(true)
                .build()
            // Passing the old controller lets Fresco reuse it when the same view is rebound.
            roomPhoto.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(roomPhoto.controller)
                .build()
        }

        if (content.hotelPhoto != null && (showHotelPhotoIfNoRoom || content.roomPhoto != null)) {
            val builder = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(ImageUrlProvider.hotelImage(content.hotelPhoto, size.width, size.height)))
                .setProgressiveRenderingEnabled(true)
            // The hotel photo gets BlurPostprocessor only when a room photo is layered over it;
            // without a room photo it is loaded unprocessed.
            if (content.roomPhoto != null) {
                builder.setPostprocessor(BlurPostprocessor())
            }
            val request = builder.build()
            placeholderPhoto.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(placeholderPhoto.controller)
                .build()
            placeholderPhoto.isVisible = true
        } else {
            placeholderPhoto.isVisible = false
        }
        // Spaces become line breaks, so "Guest house" is drawn as two lines.
        placeholderTitle.text = content.hotelType.toPreviewPhotoPlaceholderTitle(resources)
            .replace(' ', '\n')
        // The text is set on every bind but is shown only when no room photo exists and the flag
        // allows the hotel fallback.
        placeholderTitle.isVisible = showHotelPhotoIfNoRoom && content.roomPhoto == null


        roomPhotoCount.text = content.roomPhotoCount.toString()
        // A count of zero hides the badge instead of showing "0".
        roomPhotoCount.isVisible = content.roomPhotoCount > 0
    }
}
