/*
 * Bridges the VK SDK's token callback to the SocialNetwork API and forwards each outcome to
 * loginCallback; if loginCallback is unset, results are dropped. onResult splits on whether a
 * token arrived. onError maps VK errors onto SocialAuthError values.
 */
package com.ixdelia.core.socialauth.vk

import com.ixdelia.core.socialauth.api.SocialAuthCallback
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.vk.sdk.VKAccessToken
import com.vk.sdk.VKCallback
import com.vk.sdk.api.VKError

internal class VkNetwork(val scope: List<String>) : SocialNetwork, VKCallback<VKAccessToken> {

    override val code = CODE
    var loginCallback: SocialAuthCallback? = null

    override fun onResult(token: VKAccessToken?) {
        if (token != null) {
            loginCallback?.onLoginSuccess(this, createSocialToken(token))
        } else {
            loginCallback?.onAuthError(this, VkLoginError(VkLoginError.NoLogin))
        }
    }

    override fun onError(e: VKError?) {
        // A null error is still reported, as UNKNOWN. Any other code is folded into the message
        // text; for example, errorCode 5 yields text starting "[5] - ", followed by errorReason
        // and errorMessage.
        val reason = when {
            e == null -> SocialAuthError.UNKNOWN
            // -102: login cancelled by the user
            e.errorCode == -102 -> SocialAuthError.CANCELLED
            else -> SocialAuthError("[${e.errorCode}] - ${e.errorReason} : ${e.errorMessage}")
        }
        loginCallback?.onAuthError(this, reason)
    }

    /**
     * Missing fields become empty strings. Only the access token, user id and email are set,
     * passed by name so the other SocialToken parameters keep their defaults.
     */
    fun createSocialToken(token: VKAccessToken?): SocialToken {
        val accessToken = token?.accessToken ?: ""
        val userId = token?.userId ?: ""
        val email = token?.email ?: ""
        return SocialToken(accessToken, CODE, userId = userId, email = email)
    }

    companion object {
        const val CODE = "vk"
    }
}
