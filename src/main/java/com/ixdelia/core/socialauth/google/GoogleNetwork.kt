package com.ixdelia.core.socialauth.google

import com.ixdelia.core.socialauth.api.SocialNetwork

/**
 * Class which defines google network
 */
class GoogleNetwork(
    val clientId: String
) : SocialNetwork {

    /**
     * Fixed identifier, distinct from the "facebook" and "line" codes.
     */
    override val code: String = "google"

    companion object
}
