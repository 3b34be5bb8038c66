/*
 * Facebook-specific auth error carrying a Reason, such as NoLogin when no token is present.
 */
package com.ixdelia.core.socialauth.facebook

import com.ixdelia.core.socialauth.api.SocialAuthError

class FacebookLoginError(reason: SocialAuthError.Reason) : SocialAuthError(reason) {

    object NoLogin : Reason("No facebook login token present")
}
