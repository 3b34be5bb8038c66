/*
 * Wraps the deeplink string of a click response in DeeplinkInfoResponse.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.DeeplinkInfoResponse
import com.calbelor.api.proto.ClickResponse

object DeeplinkInfoMapper {

    fun map(proto: ClickResponse): DeeplinkInfoResponse = DeeplinkInfoResponse(proto.deeplink)
}
