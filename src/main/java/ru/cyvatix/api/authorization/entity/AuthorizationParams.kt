/*
 * Parameters sent to authorize: the provider name is required, and each token field is nullable
 * and defaults to null, so callers set only the ones their provider uses.
 */
package ru.cyvatix.api.authorization.entity

import com.google.gson.annotations.SerializedName

data class AuthorizationParams(
    @SerializedName("provider")
    val socialNetwork: String,
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("id_token")
    val idToken: String? = null,
    @SerializedName("oauth_token")
    val oauthToken: String? = null,
    @SerializedName("oauth_token_secret")
    val oauthSecret: String? = null,
    @SerializedName("openid")
    val openId: String? = null,
)
