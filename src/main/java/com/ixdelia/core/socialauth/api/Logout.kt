package com.ixdelia.core.socialauth.api

import android.app.Activity
import com.facebook.login.LoginManager
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork
import com.vk.sdk.VKSdk

/**
 * Signs out of the network's SDK where it keeps a session on the device; the other networks keep
 * none.
 */
@Suppress("UNUSED_PARAMETER")
fun logout(network: SocialNetwork, activity: Activity) {
    when (network) {
        is FacebookNetwork -> LoginManager.getInstance().logOut()
        is VkNetwork -> VKSdk.logout()
    }
}
