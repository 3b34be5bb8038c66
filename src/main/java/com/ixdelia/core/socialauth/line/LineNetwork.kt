package com.ixdelia.core.socialauth.line

import com.ixdelia.core.socialauth.api.SocialNetwork

/**
 * Class which defines Line network
 */
class LineNetwork(
    val channelId: String
) : SocialNetwork {

    /**
     * Fixed identifier, distinct from the "facebook" and "google" codes.
     */
    override val code: String = "line"

    companion object
}
