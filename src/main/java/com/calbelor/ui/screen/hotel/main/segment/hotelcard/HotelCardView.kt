/*
 * Renders one hotel card as either an empty or a content state, choosing which views to show by
 * model type, photo presence, star count and device form. The init block inflates the card layout
 * into this view and applies a styled end padding to the top badge container. bindTo stores the
 * model and routes it to setUpEmpty or setUpContent. Content binding sets up the photo pager
 * first, then badge visibility, then name, stars and property type. observeUiActions exposes the
 * photo pager's action stream to callers.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.api.model.PropertyType
import com.calbelor.core.R
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.ui.view.badge.BadgeFlexboxLayout
import com.calbelor.ui.view.image.HotelPhotoViewAction
import com.calbelor.ui.view.image.ImageListData
import com.calbelor.ui.view.image.ImageRecyclerView
import com.calbelor.utils.AndroidUtils
import io.reactivex.Observable
import kotlin.math.max

class HotelCardView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * Holds the last bound model; bindTo compares against it by identity to skip redundant work.
     */
    var model: HotelCardModel = HotelCardModel.Empty

    /**
     * End padding in whole pixels for the top badge container, read from the hcv_badgesPaddingEnd
     * attribute and 0 when absent.
     */
    var badgesPaddingEnd = 0

    init {
        val root = ViewGroup.inflate(context, R.layout.hl_hotel_segment_card, this)
        // The typed array must be recycled at the end of this block, so all attribute reads and
        // the padding update happen inside apply.
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.HotelCardView, 0, 0).apply {
            badgesPaddingEnd = getDimension(R.styleable.HotelCardView_hcv_badgesPaddingEnd, 0f).toInt()
            val topBadgesContainer = root.findViewById<BadgeFlexboxLayout>(R.id.topBadgesContainer)
            // Only the end padding changes; start, top and bottom keep their layout values, and
            // relative padding follows RTL direction.
            topBadgesContainer.setPaddingRelative(
                topBadgesContainer.paddingStart,
                topBadgesContainer.paddingTop,
                badgesPaddingEnd,
                topBadgesContainer.paddingBottom
            )
            recycle()
        }
    }

    fun observeUiActions(): Observable<HotelPhotoViewAction> {
        // Each call looks up the pager again and returns that pager's own stream.
        return findViewById<ImageRecyclerView>(R.id.photoPagerView).observePhotoActions()
    }

    fun bindTo(model: HotelCardModel) {
        // Rebind only when a different model instance arrives
        if (this.model === model) {
            return
        }
        this.model = model
        when (model) {
            is HotelCardModel.Empty -> setUpEmpty()
            is HotelCardModel.Content -> setUpContent(model)
        }
    }

    fun setUpEmpty() {
        setUpBadgeVisibility(shouldShow = false)

        findViewById<TextView>(R.id.name).visibility = View.GONE
        findViewById<RatingBar>(R.id.stars).visibility = View.GONE
        findViewById<TextView>(R.id.propertyTypeView).visibility = View.GONE
    }

    private fun setUpContent(content: HotelCardModel.Content) {
        setUpPhotoPagerView(content)
        setUpBadgeVisibility(shouldShow = true)

        findViewById<BadgeFlexboxLayout>(R.id.topBadgesContainer).bindTo(content.baseBadgesModel)
        findViewById<HotelCardBadgeLayout>(R.id.bottomBadgesContainer).bindTo(content.fullBadgesModel)

        // A zero star count hides the RatingBar unless the type is OTHER; for example, 0 stars and
        // a non-OTHER type shows the property type text on tablet, while 3 stars shows the rating.
        val hideStars = content.stars == 0 && (content.propertyType != PropertyType.Extended.OTHER)

        val name = findViewById<TextView>(R.id.name)
        val stars = findViewById<RatingBar>(R.id.stars)
        val propertyTypeView = findViewById<TextView>(R.id.propertyTypeView)

        // All three views stay hidden unless AndroidUtils.isTablet returns true.
        name.visibility = if (AndroidUtils.isTablet(context)) View.VISIBLE else View.GONE
        stars.visibility = if (!hideStars && AndroidUtils.isTablet(context)) View.VISIBLE else View.GONE
        propertyTypeView.visibility = if (hideStars && AndroidUtils.isTablet(context)) View.VISIBLE else View.GONE

        // Texts are set even while hidden so they are current if visibility changes.
        name.text = content.name

        // Keeps at least five star slots: 3 stars draws 3 of 5, while 7 stars draws 7 of 7.
        stars.numStars = max(5, content.stars)
        stars.progress = content.stars

        propertyTypeView.text = content.propertyType.propertyName(resources)
    }

    private fun setUpBadgeVisibility(shouldShow: Boolean) {
        // Top badges appear only on tablet and bottom badges only on phone; shouldShow false hides
        // both.
        findViewById<BadgeFlexboxLayout>(R.id.topBadgesContainer).visibility =
            if (shouldShow && AndroidUtils.isTablet(context)) View.VISIBLE else View.GONE
        findViewById<HotelCardBadgeLayout>(R.id.bottomBadgesContainer).visibility =
            if (shouldShow && AndroidUtils.isPhone(context)) View.VISIBLE else View.GONE
    }

    private fun setUpPhotoPagerView(content: HotelCardModel.Content) {
        val displayPhoto = content.photoIds.isNotEmpty()

        val photoPagerView = findViewById<ImageRecyclerView>(R.id.photoPagerView)
        photoPagerView.visibility = if (displayPhoto) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.noPhotoPlaceHolder).visibility = if (!displayPhoto) View.VISIBLE else View.GONE

        // With no photo IDs the pager is not rebound, so it keeps its previous data while hidden
        // behind the placeholder.
        if (displayPhoto) {
            photoPagerView.bindTo(
                ImageListData(
                    content.photoIds,
                    content.initialPhotoIndex
                )
            )
        }
    }
}
