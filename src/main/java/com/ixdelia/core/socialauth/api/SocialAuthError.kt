package com.ixdelia.core.socialauth.api

/**
 * Why a sign-in failed; networks add their own reasons.
 */
open class SocialAuthError(val reason: Reason) : Exception(reason.message) {

    constructor(message: String) : this(Reason(message))

    open class Reason(val message: String)

    companion object {
        @JvmField
        val CANCELLED = SocialAuthError("Cancelled")

        @JvmField
        val UNKNOWN = SocialAuthError("Unknown error")
    }
}
