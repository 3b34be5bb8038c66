package com.calbelor.ui.utils.auth

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calbelor.core.R

/**
 * The badge of the social network the user signed in with: its icon on its colour.
 */
enum class SocialNetworkStyle(
    val code: String,
    @DrawableRes val icon: Int,
    @ColorRes val backgroundColor: Int
) {
    FACEBOOK("facebook", R.drawable.ic_fb_login, R.color.hl_social_facebook),
    GOOGLE("google", R.drawable.ic_google_colored, R.color.white),
    VK("vk", R.drawable.ic_vk_login, R.color.hl_social_vk),
    OK("ok", R.drawable.ic_ok_login, R.color.hl_social_ok),
    TWITTER("twitter", R.drawable.ic_twitter_login, R.color.hl_social_twitter),
    LINE("line", R.drawable.ic_line_login, R.color.hl_social_line),
    WECHAT("wechat", R.drawable.ic_wechat_login, R.color.hl_social_wechat);

    companion object Factory {
        /**
         * A network without a style of its own gets the Google one.
         */
        fun fromCode(code: String): SocialNetworkStyle = values().firstOrNull { it.code == code } ?: GOOGLE
    }
}
