/*
 * Receives the outcome of a sign-in for a network: its token or its error.
 */
package com.ixdelia.core.socialauth.api

interface SocialAuthCallback {

    fun onLoginSuccess(network: SocialNetwork, token: SocialToken)

    fun onAuthError(network: SocialNetwork, error: SocialAuthError)
}
