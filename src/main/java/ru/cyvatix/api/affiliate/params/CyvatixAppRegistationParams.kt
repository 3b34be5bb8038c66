package ru.cyvatix.api.affiliate.params

import android.content.Context

import ru.cyvatix.core.app_registration.params.AppRegistrationParams

/**
 * The install that a partner app registers with the SDK: token, install date, device, OS version
 * and, once the SDK sets it up, host.
 */
class CyvatixAppRegistationParams(context: Context) : AppRegistrationParams(context)
