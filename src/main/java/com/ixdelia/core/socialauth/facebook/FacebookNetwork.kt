/*
 * Turns Facebook SDK login results into calls on the app's SocialAuthCallback. Results arrive as a
 * FacebookCallback in onSuccess, onCancel or onError, and each of these reports to loginCallback
 * with this network as the source. Success produces a SocialToken from the access token and
 * current profile. A missing token, a cancel or an SDK error becomes a SocialAuthError.
 */
package com.ixdelia.core.socialauth.facebook

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginResult
import com.ixdelia.core.socialauth.api.SocialAuthCallback
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken

/**
 * Class which defines facebook network
 */
class FacebookNetwork(
    val permissions: List<String>
) : SocialNetwork, FacebookCallback<LoginResult> {

    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    override val code: String = "facebook"
    /**
     * Must be set before login results arrive, because while it is null every result is silently
     * dropped.
     */
    var loginCallback: SocialAuthCallback? = null

    override fun onSuccess(result: LoginResult?) {
        // The current profile may be null, and createSocialToken then leaves fullName empty.
        val profile = Profile.getCurrentProfile()
        val accessToken = result?.accessToken
        if (accessToken != null) {
            val socialToken = createSocialToken(accessToken, profile)
            loginCallback?.onLoginSuccess(this@FacebookNetwork, socialToken)
        } else {
            loginCallback?.onAuthError(this@FacebookNetwork, FacebookLoginError(FacebookLoginError.NoLogin))
        }
    }

    override fun onCancel() {
        loginCallback?.onAuthError(this, SocialAuthError.CANCELLED)
    }

    override fun onError(error: FacebookException?) {
        // A null or empty error message is reported as CANCELLED rather than as an error with
        // text.
        val message = error?.message ?: ""
        loginCallback?.onAuthError(
            this,
            when {
            message.isNotEmpty() -> SocialAuthError(message)
            else -> SocialAuthError.CANCELLED
        }
        )
    }

    /**
     * Builds the token from the SDK token string and user id, tagging it with the same network
     * name as code.
     */
    fun createSocialToken(token: AccessToken, profile: Profile?): SocialToken {
        return SocialToken(
            token = token.token,
            network = "facebook",
            userId = token.userId,
            fullName = profile?.name ?: ""
        )
    }

    companion object
}
