/*
 * Adapts the Twitter SDK's login callback to the SocialNetwork API. The SDK calls success or
 * failure, and each forwards to loginCallback; if loginCallback is unset beforehand, the outcome
 * is dropped. Success turns the session into a SocialToken. Failure maps the exception message to
 * an error, and treats a null or empty message as cancellation.
 */
package com.ixdelia.core.socialauth.twitter

import com.ixdelia.core.socialauth.api.SocialAuthCallback
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession

internal class TwitterNetwork : Callback<TwitterSession>(), SocialNetwork {

    override val code = CODE
    var loginCallback: SocialAuthCallback? = null

    override fun success(result: Result<TwitterSession>?) {
        loginCallback?.onLoginSuccess(this, createSocialToken(result?.data))
    }

    override fun failure(e: TwitterException?) {
        val message = e?.message ?: ""
        val reason = if (message.isNotEmpty()) SocialAuthError(message) else SocialAuthError.CANCELLED
        loginCallback?.onAuthError(this, reason)
    }

    /**
     * Missing result data, session or fields become empty strings, so a token is returned even
     * when the SDK passes null.
     */
    fun createSocialToken(session: TwitterSession?): SocialToken {
        val token = session?.authToken?.token ?: ""
        val secret = session?.authToken?.secret ?: ""
        val userId = session?.userId?.toString() ?: ""
        val userName = session?.userName ?: ""
        return SocialToken(token, CODE, secret, userId, userName)
    }

    companion object {
        const val CODE = "twitter"
    }
}
