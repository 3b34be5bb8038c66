/*
 * Shows one onboarding picture with an optional badge. setData chooses the styling from the model:
 * a photo gets no background, padding or tint, and any other picture gets a rounded background and
 * a color-resource tint. Then it sets the drawable.
 */
package ru.cyvatix.screen.onboarding

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import ru.cyvatix.base.R

class OnboardingPictureView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.onboarding_picture_view, this, true)
    }

    fun setData(data: OnboardingPictureViewModel) {
        findViewById<TextView>(R.id.tvBadge).isVisible = data.showNewBadge
        // The styling is applied before the image resource is set.
        selectImageViewMode(data.isPhoto, data.tintColor)
        findViewById<AppCompatImageView>(R.id.image).setImageResource(data.drawableResource)
    }

    fun selectImageViewMode(isPhoto: Boolean, tintColor: Int) {
        if (isPhoto) {
            // Photo mode removes the background, padding and tint that icon mode may have set, so
            // a reused view shows the picture as it is.
            findViewById<AppCompatImageView>(R.id.image).background = null
            findViewById<AppCompatImageView>(R.id.image).setPadding(0, 0, 0, 0)
            ImageViewCompat.setImageTintList(findViewById<AppCompatImageView>(R.id.image), null)
        } else {
            // Icon mode leaves the padding as it is, whether it comes from the layout or from an
            // earlier photo call.
            findViewById<AppCompatImageView>(R.id.image).setBackgroundResource(R.drawable.bg_light_blue_rounded_rect)
            // tintColor is a color resource id resolved here, for example the default
            // R.color.primary.
            val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, tintColor))
            ImageViewCompat.setImageTintList(findViewById<AppCompatImageView>(R.id.image), colorStateList)
        }
    }
}
