/*
 * Profile header acting as a Mosby MVP view: init takes the presenter from the shared profile
 * component, then setUp inflates the layout and routes login and logout clicks to it. The
 * presenter drives state through setAuthorized, which stores the authorized flag and social
 * network key and re-runs setUpView to toggle buttons, and setProfile, which fills name, avatar
 * and icon from those stored values, so setAuthorized must come first for them to match.
 * isProgressVisible is shared by showLogoutProgress, setUpView and hideLogoutProgress to keep the
 * logout spinner and button in step.
 */
package ru.cyvatix.screen.profile.view.header

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.content.res.AppCompatResources
import com.facebook.drawee.generic.RoundingParams
import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import kotlinx.android.synthetic.main.profile_tablet_header.view.*
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.base.R
import ru.cyvatix.screen.profile.dependency.ProfileComponent
import ru.cyvatix.screen.profile.dependency.ProfileComponentHolder
import ru.cyvatix.screen.profile.presenter.ProfileHeaderPresenter
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks

class ProfileHeader @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null) : MvpRelativeLayout<ProfileHeaderView, ProfileHeaderPresenter>(context, attrs), ProfileHeaderView {

    /**
     * Read once at construction from the holder; later changes to the holder do not reach this
     * view.
     */
    private var component: ProfileComponent? = ProfileComponentHolder.profileComponent
    private var authorized: Boolean = false
    private var socialNetwork: String = ""
    /**
     * True from showLogoutProgress until hideLogoutProgress, whether that is called directly or
     * from setUpView.
     */
    private var isProgressVisible: Boolean = false

    init {
        presenter = component?.getProfileHeaderPresenter()
        setUp()
    }

    /**
     * Returns the instance assigned in init rather than building a new one.
     */
    override fun createPresenter(): ProfileHeaderPresenter = presenter

    override fun showNoInternetToast() {
        Toasts.showNoInternet(context)
    }

    override fun showLogoutProgress() {
        isProgressVisible = true

        btnLogout.visibility = View.GONE
        pvProgressLogout.visibility = View.VISIBLE
    }

    /**
     * Applies the stored flags: authorized shows the logout wrapper, contacts label and arrow,
     * makes the info container open contact editing and hides login; unauthorized does the reverse
     * and turns off container clicks. If a logout spinner is still up, hideLogoutProgress clears
     * it using the current authorized value.
     */
    fun setUpView() {
        btnLogin.visibility = if (authorized) View.GONE else View.VISIBLE
        logoutBtnWrapper.visibility = if (authorized) View.VISIBLE else View.GONE
        btnLogout.visibility = if (isProgressVisible) View.GONE else View.VISIBLE
        if (isProgressVisible) hideLogoutProgress(authorized)
        tvEditContacts.visibility = if (authorized) View.VISIBLE else View.GONE
        ivArrow.visibility = if (authorized) View.VISIBLE else View.GONE
        if (authorized) {
            infoContainer.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) {
                    presenter.onEditContactsClicked()
                }
            }
        } else {
            infoContainer.isClickable = false
        }
    }

    /**
     * Called from init, so the views exist before any presenter callback; the spinner is tinted
     * white, and clicks reach the presenter only when Hacks.needToPreventDoubleClick() returns
     * false.
     */
    fun setUp() {
        inflate(context, R.layout.profile_tablet_header, this)

        pvProgressLogout.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        btnLogin.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onLoginButtonPressed()
            }
        }

        btnLogout.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onLogoutButtonPressed()
            }
        }
    }

    /**
     * When no longer authorized the whole logout wrapper is hidden; otherwise the button returns
     * in place of the spinner.
     */
    fun hideLogoutProgress(isAuthorized: Boolean) {
        isProgressVisible = false
        if (!isAuthorized) {
            pvProgressLogout.visibility = View.GONE
            logoutBtnWrapper.visibility = View.GONE
        } else {
            btnLogout.visibility = View.VISIBLE
            pvProgressLogout.visibility = View.GONE
        }
    }

    override fun setProfile(profile: Profile, hasContacts: Boolean) {
        setUpUserName(profile.name)
        setUpUserAvatar(profile.photo)
        setUpSocialNetworkIcon()
        if (hasContacts) {
            tvEditContacts.setText(R.string.edit_contacts)
        } else {
            tvEditContacts.setText(R.string.fill_contacts)
        }
    }

    override fun setAuthorized(isAuthorized: Boolean, socialNetwork: String) {
        authorized = isAuthorized
        this.socialNetwork = socialNetwork
        setUpView()
    }

    /**
     * Unauthorized always shows the placeholder name, ignoring userName; authorized hides the
     * field for null or blank names such as "  ".
     */
    private fun setUpUserName(userName: String?) {
        if (!authorized) {
            tvName.visibility = View.VISIBLE
            tvName.text = FakeProfileData.getUserName(resources)
        } else {
            if (userName == null || userName.isBlank()) {
                tvName.visibility = View.GONE
            } else {
                tvName.visibility = View.VISIBLE
                tvName.text = userName
            }
        }
    }

    /**
     * Placeholder and failure images are both the placeholder avatar, so a null or failing URL
     * still shows it, clipped to a circle.
     */
    private fun setUpUserAvatar(url: String?) {
        ivAvatar.setImageURI(url)
        ivAvatar.hierarchy.setPlaceholderImage(AppCompatResources.getDrawable(ivAvatar.context,
            FakeProfileData.getAvatarId()))
        ivAvatar.hierarchy.setFailureImage(AppCompatResources.getDrawable(ivAvatar.context,
            FakeProfileData.getAvatarId()))

        val roundingParams = RoundingParams.fromCornersRadius(5f).also {
            it.roundAsCircle = true
        }

        ivAvatar.hierarchy.roundingParams = roundingParams
    }

    /**
     * Reads the stored socialNetwork key, so it reflects the last setAuthorized call; a key with
     * no mapping hides the icon.
     */
    fun setUpSocialNetworkIcon() {
        if (!authorized) {
            imgSocial.visibility = View.GONE
        } else {
            val socialDrawable = getDrawableResForSocialNetwork()

            imgSocial.visibility =
                if (socialDrawable == 0)
                    View.GONE
                else
                    View.VISIBLE
            imgSocial.setImageDrawable(getSocialNetworkDrawable(socialDrawable))
        }
    }

    @DrawableRes
    private fun getDrawableResForSocialNetwork(): Int {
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

    @VisibleForTesting
    fun getSocialNetworkDrawable(@DrawableRes socialNetworkDrawable: Int): Drawable? {
        return when (socialNetworkDrawable) {
            0 -> null
            else -> AppCompatResources.getDrawable(context, socialNetworkDrawable)
        }
    }

}
