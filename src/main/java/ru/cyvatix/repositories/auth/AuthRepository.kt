/*
 * Turns a social-network login token into AuthorizationParams and sends them to AuthService,
 * returning its response stream.
 */
package ru.cyvatix.repositories.auth

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken

import io.reactivex.Observable

import ru.cyvatix.api.authorization.AuthService
import ru.cyvatix.api.authorization.entity.AuthResponse
import ru.cyvatix.api.authorization.entity.AuthorizationParams

class AuthRepository(private val authService: AuthService) {

    fun authorize(socialToken: SocialToken, socialNetwork: SocialNetwork): Observable<AuthResponse> {
        return authService.authorize(createAuthParams(socialToken, socialNetwork.code))
    }

    private fun createAuthParams(token: SocialToken, socialNetworkType: String): AuthorizationParams {
        // Matching is on the exact network code string. Twitter sends secret and token, Google an
        // id token, WeChat an access token with openid, and any other code only an access token.
        return when (socialNetworkType) {
            "twitter" -> AuthorizationParams(socialNetworkType, oauthSecret = token.secret, oauthToken = token.token)
            "google" -> AuthorizationParams(socialNetworkType, idToken = token.token)
            "wechat" -> AuthorizationParams(socialNetworkType, accessToken = token.token, openId = token.openid)
            else -> AuthorizationParams(socialNetworkType, accessToken = token.token)
        }
    }
}
