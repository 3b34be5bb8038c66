package com.ixdelia.core.socialauth.api

import android.app.Activity
import android.content.Intent
import io.reactivex.Single

/**
 * Stand-in for the sign-in service entry point: sign-in services are not rebuilt here, so every
 * network's sign-in fails at once with no token, and no activity result is awaited.
 */
class RxSocialLogin {

    fun login(activity: Activity, network: SocialNetwork): Single<SocialToken> =
        Single.error(SocialAuthError("Sign-in with $network is not available"))

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
}
