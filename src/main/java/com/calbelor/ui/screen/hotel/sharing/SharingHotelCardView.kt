/*
 * Renders the hotel card inside the sharing view: badges, stars or property type, name, price with
 * dates, and a photo fetched through Fresco. bindTo fills the text parts, while the photo waits
 * for onMeasure because its URL is built from the measured photo size. imageLoadingRelay reports
 * the photo outcome, which is true when there is no photo, and observeImageLoading exposes that
 * outcome to the parent's readiness check.
 */
package com.calbelor.ui.screen.hotel.sharing

import android.content.Context
import android.graphics.Bitmap
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider
import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.core.R
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.time
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_view_hotel_sharing.view.*

class SharingHotelCardView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    lateinit var data: SharingHotelCardViewData

    // BehaviorRelay hands late subscribers the latest outcome, so the parent can subscribe after
    // the image has already settled.
    val imageLoadingRelay = BehaviorRelay.create<Boolean>()!!

    fun bindTo(data: SharingHotelCardViewData) {
        this.data = data
        setUpBadges(data)
        setUpPriceContainer()
        setUpStartsAndProperty(data.hotel)
    }

    private fun setUpBadges(data: SharingHotelCardViewData) = with(data) {
        // Only badges flagged showOnSearchCard are kept, each mapped to its label and color, and
        // they are passed along with the hotel rating.
        badgesFlexbox.bindTo(BadgeLayoutViewModel(
            badges = hotel.badges
                .filter(Badge::showOnSearchCard)
                .map { BadgeLayoutViewModel.HotelBadge(text = it.label, color = it.color) },
            rating = hotel.rating
        ))
    }

    fun setUpPriceContainer() {
        // All four values are required; if any one is missing, such as when there is no offer, the
        // whole price block is hidden.
        if (data.offer?.price != null && data.currency != null && data.checkIn != null && data.checkOut != null) {
            priceView.text = CoreSearchComponent
                .get()
                .priceFormatter()
                .format(data.offer!!.price, data.currency!!)
            nightsView.text = context.getString(
                R.string.hl_short_dates,
                getFormattedDate(data.checkIn!!.time),
                getFormattedDate(data.checkOut!!.time)
            )
        } else {
            priceContainer.isVisible = false
        }
    }

    // DateUtils takes milliseconds, and these flags give a numeric day and month with no year.
    fun getFormattedDate(timestamp: Long): String = DateUtils.formatDateTime(
        context,
        timestamp,
        DateUtils.FORMAT_SHOW_DATE
            or DateUtils.FORMAT_NO_YEAR
            or DateUtils.FORMAT_NUMERIC_DATE
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInEditMode) {
            return
        }
        // bindTo must run before the first measure, because reading the lateinit data before then
        // throws.
        data.let { data ->
            setUpImage(data, photoView.measuredWidth, photoView.measuredHeight)
        }
    }

    fun observeImageLoading(): Observable<Boolean> = imageLoadingRelay

    fun setUpImage(data: SharingHotelCardViewData, width: Int, height: Int) {
        val photoId = data.hotel.photoIds.firstOrNull()
        // With no photo the outcome is reported as true at once, so the parent's readiness is not
        // held up.
        if (photoId == null) {
            imageLoadingRelay.accept(true)
            return
        }
        val imageUrl = ImageUrlProvider.hotelImage(photoId, width, height)
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUrl.toUri())
            .setProgressiveRenderingEnabled(true)
            .build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, Any())
        // The UI-thread executor runs these callbacks on the main thread, so they can update views
        // directly.
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                placeholderImage.isVisible = false
                photoView.setImageBitmap(bitmap)
                imageLoadingRelay.accept(true)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // On failure the photo is hidden and false is emitted, and the parent's
                // combineLatest still counts this as loaded.
                photoView.isVisible = false
                imageLoadingRelay.accept(false)
            }
        }, UiThreadImmediateExecutorService.getInstance())
    }

    // Stars are shown when the count is nonzero or the type is OTHER; otherwise the property type
    // name replaces them, so 0 stars with any other type shows the name.
    private fun setUpStartsAndProperty(hotel: Hotel) = if (hotel.stars != 0 || hotel.extendedPropertyType == PropertyType.Extended.OTHER) {
        propertyTypeView.isVisible = false
        starsView.let { ratingBar ->
            ratingBar.numStars = hotel.stars.coerceAtLeast(5)
            ratingBar.progress = hotel.stars
            ratingBar.isVisible = true
        }
    } else {
        propertyTypeView.text = hotel.extendedPropertyType.propertyName(resources)
        propertyTypeView.isVisible = true
        starsView.isVisible = false
    }.let { nameView.text = hotel.name }
}
