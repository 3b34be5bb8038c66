package com.ixdelia.core.socialauth.api

/**
 * Stand-in for the sign-in service entry point: sign-in services are not rebuilt here, and the
 * code that holds this class calls nothing on it.
 */
class RxSocialLogin
