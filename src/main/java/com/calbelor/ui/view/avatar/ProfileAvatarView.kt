/*
 * Inflates a layout holding a circular photo, a name and a social network badge, and sizes them
 * from default dimensions multiplied by a scale factor chosen by the layoutType attribute. The
 * layout type is read in the constructor, and sizing happens in setUpLayout once inflation
 * finishes. bindTo can fill in the data from a ProfileAvatarViewModel at any later time.
 */
package com.calbelor.ui.view.avatar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.calbelor.ui.view.R
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getSize
import kotlinx.android.synthetic.main.hl_view_profile_avatar.view.*

class ProfileAvatarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // scaleFactor multiplies every default dimension. The declaration order must match the integer
    // values of the layoutType attribute, since the constructor indexes values() by it.
    private enum class LayoutType(val scaleFactor: Int) {
        COLLAPSED(1),
        EXPANDED(2)
    }

    private lateinit var layoutType: LayoutType

    init {
        View.inflate(context, R.layout.hl_view_profile_avatar, this)

        with(context.theme.obtainStyledAttributes(attrs, R.styleable.ProfileAvatarView, 0, 0)) {
            // Defaults to COLLAPSED, and an attribute value outside 0..1 throws
            // ArrayIndexOutOfBoundsException.
            layoutType = LayoutType.values()[getInt(R.styleable.ProfileAvatarView_layoutType, 0)]
            recycle()
        }
    }

    fun bindTo(viewModel: ProfileAvatarViewModel) {
        nameView.text = viewModel.name
        photoView.setImageURI(viewModel.photoUrl)
        socialNetworkIconView.setImageResource(viewModel.socialNetworkStyle.icon)
        socialNetworkIconView.setBackgroundColor(getColor(viewModel.socialNetworkStyle.backgroundColor))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // setUpLayout reads layoutType, which the constructor has already set.
        setUpLayout()
    }

    fun setUpLayout() {
        // Reassigning layoutParams makes the view request a new layout.
        photoView.layoutParams = photoView.layoutParams.apply {
            width = getSize(R.dimen.hl_profile_avatar_default_photo_size) * layoutType.scaleFactor
            height = getSize(R.dimen.hl_profile_avatar_default_photo_size) * layoutType.scaleFactor
        }

        (photoView.hierarchy as GenericDraweeHierarchy)
            .setRoundingParams(RoundingParams.asCircle())

        // The social network badge sits on the photo's circle outline
        (socialNetworkIconView.layoutParams as LayoutParams).apply {
            width = getSize(R.dimen.hl_profile_avatar_default_social_network_icon_size) * layoutType.scaleFactor
            height = getSize(R.dimen.hl_profile_avatar_default_social_network_icon_size) * layoutType.scaleFactor
            // Divides before scaling with integer math, so a 41px photo gives 41 / 2 = 20, then 40
            // when EXPANDED.
            circleRadius = getSize(R.dimen.hl_profile_avatar_default_photo_size) / 2 * layoutType.scaleFactor
            socialNetworkIconView.layoutParams = this
        }
        getSize(R.dimen.hl_profile_avatar_default_social_network_icon_padding)
            .run {
                socialNetworkIconView.setPadding(
                    this * layoutType.scaleFactor,
                    this * layoutType.scaleFactor,
                    this * layoutType.scaleFactor,
                    this * layoutType.scaleFactor
                )
            }
        socialNetworkIconView.setBorderColor(Color.WHITE)
        socialNetworkIconView.borderWidth = getSize(R.dimen.hl_profile_avatar_default_social_network_icon_border_width) * layoutType.scaleFactor

        // Set in raw pixels, so the scaled value is applied without further unit conversion.
        nameView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (getSize(R.dimen.hl_profile_avatar_default_name_text_size) * layoutType.scaleFactor.toFloat())
        )
    }
}
