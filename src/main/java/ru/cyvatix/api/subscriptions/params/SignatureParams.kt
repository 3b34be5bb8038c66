package ru.cyvatix.api.subscriptions.params

import ru.cyvatix.core.CyvatixSDK
import ru.cyvatix.utils.MD5

/**
 * A subscriptions request that proves it comes from the user's token: the signature is the MD5 of
 * the partner's API token and the user token, joined with ":".
 */
open class SignatureParams(token: String) {
    val signature: String = MD5.getInstance().hash(CyvatixSDK.getInstance().identificationData.token + ":" + token)
}
