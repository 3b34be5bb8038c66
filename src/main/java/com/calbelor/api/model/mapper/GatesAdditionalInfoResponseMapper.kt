/*
 * Gives one GateAdditionalInfo per gate in the response, in response order. Each one carries that
 * gate's confirmation regexps and its bookingJs and reviewsJs lists as the response gives them.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.proto.GatesAdsFiltrationDependenciesResponse

object GatesAdditionalInfoResponseMapper {

    fun map(proto: GatesAdsFiltrationDependenciesResponse): List<GateAdditionalInfo> =
        proto.gatesList.map { gate ->
            GateAdditionalInfo(
                gateId = gate.id,
                confirmationRegexps = gate.confirmationRegexpsList,
                bookingJs = gate.bookingJsList,
                reviewsJs = gate.reviewsJsList
            )
        }
}
