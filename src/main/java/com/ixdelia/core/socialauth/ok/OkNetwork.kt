/*
 * Holds the OK app id, key, redirect URL and scope, and identifies this network by the code "ok".
 */
package com.ixdelia.core.socialauth.ok

import com.ixdelia.core.socialauth.api.SocialNetwork
import ru.ok.android.sdk.OkListener

internal class OkNetwork(
    val appId: String,
    val appKey: String,
    val redirectUrl: String,
    val scope: List<String>
) : SocialNetwork, OkListener {

    override val code = CODE

    companion object {
        const val CODE = "ok"
    }
}
