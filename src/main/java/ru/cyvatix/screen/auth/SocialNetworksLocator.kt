package ru.cyvatix.screen.auth

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.google.GoogleNetwork
import com.ixdelia.core.socialauth.ok.OkNetwork
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork

/**
 * The sign-in networks the app offers, one instance each for the app's lifetime, found by the
 * code the auth server and the profile use.
 */
class SocialNetworksLocator {

    val googleNetwork: SocialNetwork by lazy { GoogleNetwork(GOOGLE_CLIENT_ID) }

    val facebookNetwork: SocialNetwork by lazy { FacebookNetwork(listOf("public_profile", "email")) }

    val vkNetwork: SocialNetwork by lazy { VkNetwork(listOf("email", "offline")) }

    val twitterNetwork: SocialNetwork by lazy { TwitterNetwork() }

    val okNetwork: SocialNetwork by lazy { OkNetwork(OK_APP_ID, OK_APP_KEY, OK_REDIRECT_URL, listOf("VALUABLE_ACCESS", "GET_EMAIL")) }

    fun getNetwork(code: String): SocialNetwork? = when (code) {
        "google" -> googleNetwork
        "facebook" -> facebookNetwork
        "vk" -> vkNetwork
        "twitter" -> twitterNetwork
        "ok" -> okNetwork
        else -> null
    }

    companion object {
        /**
         * The sign-in SDKs are stand-ins here, so the app registers no ids with them.
         */
        const val GOOGLE_CLIENT_ID = ""
        const val OK_APP_ID = ""
        const val OK_APP_KEY = ""
        const val OK_REDIRECT_URL = ""
    }
}
