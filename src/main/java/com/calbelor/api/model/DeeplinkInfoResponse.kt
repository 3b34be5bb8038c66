/*
 * A response holding one deeplink as a non-nullable string.
 */
package com.calbelor.api.model

data class DeeplinkInfoResponse(
    val deeplink: String
)
