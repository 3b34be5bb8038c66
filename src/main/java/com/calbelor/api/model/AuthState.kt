/*
 * Login state is either Authorized, with account info and a social network code, or the
 * Unauthorized singleton.
 */
package com.calbelor.api.model

sealed class AuthState {

    data class Authorized(
        val accountInfo: AccountInfo,
        val socialNetworkCode: String
    ) : AuthState()

    object Unauthorized : AuthState()
}
