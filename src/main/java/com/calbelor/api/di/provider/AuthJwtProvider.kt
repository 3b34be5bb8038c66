package com.calbelor.api.di.provider

/**
 * The signed-in user's token for account requests, or null when nobody is signed in.
 */
interface AuthJwtProvider {

    fun authJwt(): String?
}
