/*
 * A text badge with one binder per badge kind; each binder sets the text and then either tints the
 * inflated background or replaces it. Each binder sets only the properties it touches, so
 * properties from an earlier bind on the same instance remain.
 */
package com.calbelor.ui.view.badge

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

import com.calbelor.ui.utils.kotlin.badgeIcon
import com.calbelor.ui.view.R
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getDrawable

class BadgeView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    fun bindTo(data: BadgeLayoutViewModel.HotelBadge) {
        text = data.text
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(data.color))
        // SRC_IN keeps the background's own alpha but takes its colour from the tint, so the badge
        // shape shows in the given colour.
        ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC_IN)

    }

    fun bindEmptyBadge(widthInDp: Int) {
        // Clearing text and background and forcing a width in dp leaves a blank spacer; these
        // plain LayoutParams replace any the parent set.
        text = ""
        background = null
        layoutParams = ViewGroup.LayoutParams(
            AndroidUtils.dpToPx(context, widthInDp),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun bindTo(data: BadgeLayoutViewModel.DistanceBadge) {
        // The icon depends on both the target and the location id, and the start slot places it on
        // the right in right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            getDrawable(data.distanceTarget.badgeIcon(data.locationId)),
            null,
            null,
            null
        )
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getColor(R.color.gray_464748_pct_80)))
        ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC_IN)
        text = DistanceFormatter(resources)
            .formatShortWithFirstKmScaledToMeters(data.distance, data.unitSystem)
    }

    fun bindCity(cityName: String) {
        text = cityName
    }

    fun bindDiscount(discount: Int) {
        // Math.abs makes discounts of -15 and 15 produce the same text.
        text = resources.getString(R.string.hl_discount_badge, Math.abs(discount))
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getColor(R.color.blue_00A6F4)))
        ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC_IN)
    }

    fun bindPropertyType(propertyType: String) {
        text = propertyType
        setTextColor(getColor(R.color.gray_797A7C))
        ViewCompat.setBackground(this, getDrawable(R.drawable.hl_bkg_property_type_badge))
    }

    companion object {
        fun create(parent: ViewGroup) : BadgeView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With attachToRoot false, inflate returns the layout's root with params generated by
            // the parent but not yet added, so the caller must call addView; the cast needs that
            // root to be a BadgeView.
            return inflater.inflate(R.layout.hl_view_badge, parent, false) as BadgeView
        }
    }
}
