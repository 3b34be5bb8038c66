/*
 * Supplies the placeholder avatar and placeholder user name that the profile views show when real
 * data is missing.
 */
package ru.cyvatix.screen.profile.view.header

import android.content.res.Resources
import androidx.annotation.DrawableRes
import ru.cyvatix.base.R

object FakeProfileData {

    @DrawableRes
    fun getAvatarId() = R.drawable.img_avatar_placeholder

    fun getUserName(resources: Resources) = resources.getString(R.string.user_name_placeholder)
}
