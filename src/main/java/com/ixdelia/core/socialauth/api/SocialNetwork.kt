package com.ixdelia.core.socialauth.api

/**
 * A sign-in network; code names it to the auth server and in the saved profile.
 */
interface SocialNetwork {
    val code: String
}
