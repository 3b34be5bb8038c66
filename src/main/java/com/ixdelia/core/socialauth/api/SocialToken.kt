package com.ixdelia.core.socialauth.api

/**
 * What a network hands back after sign-in; fields a network does not give stay empty.
 */
data class SocialToken(
    val token: String,
    val network: String,
    val secret: String = "",
    val userId: String = "",
    val fullName: String = "",
    val email: String = "",
    val openid: String = ""
)
