/*
 * Defines a VK-specific auth error and the NoLogin reason that is used when VK yields no token.
 */
package com.ixdelia.core.socialauth.vk

import com.ixdelia.core.socialauth.api.SocialAuthError

internal class VkLoginError(reason: SocialAuthError.Reason) : SocialAuthError(reason) {
    internal object NoLogin : SocialAuthError.Reason("VK token receiving error")
}
