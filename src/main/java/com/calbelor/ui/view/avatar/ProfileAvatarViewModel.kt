/*
 * Holds the data a ProfileAvatarView displays, with value equality over name, photoUrl and
 * socialNetworkStyle.
 */
package com.calbelor.ui.view.avatar

import com.calbelor.ui.utils.auth.SocialNetworkStyle

class ProfileAvatarViewModel(
    val name: String,
    val photoUrl: String?,
    val socialNetworkStyle: SocialNetworkStyle
) {
    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else other is ProfileAvatarViewModel
                && name == other.name
                && photoUrl == other.photoUrl
                && socialNetworkStyle == other.socialNetworkStyle

    /**
     * Combines the three fields with the usual factor of 31, counting a null photoUrl as 0, which
     * keeps it consistent with equals.
     */
    override fun hashCode(): Int =
        (name.hashCode() * 31 + (photoUrl?.hashCode() ?: 0)) * 31 + socialNetworkStyle.hashCode()

    override fun toString(): String =
        "ProfileAvatarViewModel(name=$name, photoUrl=$photoUrl, socialNetworkStyle=$socialNetworkStyle)"
}
