/*
 * Profile summary card filled by one setData call: it shows the name, maps the social network key
 * to a badge, loads a circular avatar with a placeholder, and labels the contacts action by
 * whether contacts exist.
 */
package ru.cyvatix.screen.profile.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import com.facebook.drawee.generic.RoundingParams
import kotlinx.android.synthetic.main.profile_card_view.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.profile.view.header.FakeProfileData
import ru.cyvatix.ui.views.CardView

class ProfileInfoCardView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet) {

    // attachToRoot is true, so the synthetic accessors used below resolve to children of this
    // card.
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.profile_card_view, this, true)
    }

    fun setData(name: String?, avatarUrl: String?, socialNetwork: String?, hasContacts: Boolean) {
        tvName.text = name

        val socialNetworkDrawableRes = getDrawableResForSocialNetwork(socialNetwork)

        // Resource id 0 means no badge: the icon is hidden and its image cleared to null, e.g.
        // "vk" shows ic_vk_login while null or an unknown key hides it.
        ivSocial.isGone = socialNetworkDrawableRes == 0
        ivSocial.setImageDrawable(getSocialNetworkDrawable(socialNetworkDrawableRes))

        setUpUserAvatar(avatarUrl)

        if (hasContacts) {
            tvEditContacts.setText(R.string.edit_contacts)
        } else {
            tvEditContacts.setText(R.string.fill_contacts)
        }
    }

    // Placeholder and failure image are the same placeholder avatar, so a null or failing URL
    // still shows it; roundAsCircle clips the result to a circle.
    private fun setUpUserAvatar(url: String?) {
        ivAvatar.setImageURI(url)
        val placeholder = AppCompatResources.getDrawable(ivAvatar.context, FakeProfileData.getAvatarId())
        ivAvatar.hierarchy.run { setPlaceholderImage(placeholder); setFailureImage(placeholder) }

        val roundingParams = RoundingParams.fromCornersRadius(5f).also {
            it.roundAsCircle = true
        }

        ivAvatar.hierarchy.roundingParams = roundingParams
    }

    @VisibleForTesting
    fun getSocialNetworkDrawable(@DrawableRes socialNetworkDrawable: Int): Drawable? {
        return when (socialNetworkDrawable) {
            0 -> null
            else -> AppCompatResources.getDrawable(context, socialNetworkDrawable)
        }
    }

    @DrawableRes
    @VisibleForTesting
    fun getDrawableResForSocialNetwork(socialNetwork: String?): Int {
        // Exact, case-sensitive key match; null and unlisted keys give 0, which callers treat as
        // no icon.
        return when (socialNetwork) {
            "mail_ru" -> R.drawable.ic_at_symbol
            "google" -> R.drawable.ic_google_colored
            "ok" -> R.drawable.ic_ok_login
            "vk" -> R.drawable.ic_vk_login
            "wechat" -> R.drawable.ic_wechat_login
            "twitter" -> R.drawable.ic_twitter_login
            "facebook" -> R.drawable.ic_fb_login
            "line" -> R.drawable.ic_line_login
            else -> 0
        }
    }
}
