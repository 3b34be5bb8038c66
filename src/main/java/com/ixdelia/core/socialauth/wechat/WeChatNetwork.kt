/*
 * Holds the WeChat app id and secret and identifies this network by the code "wechat".
 */
package com.ixdelia.core.socialauth.wechat

import com.ixdelia.core.socialauth.api.SocialNetwork

internal class WeChatNetwork(val appId: String, val appSecret: String) : SocialNetwork {

    override val code = CODE

    companion object {
        const val CODE = "wechat"
    }
}
