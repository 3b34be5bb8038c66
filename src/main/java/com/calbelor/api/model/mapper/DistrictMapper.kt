/*
 * Copies a district proto's id and name into a District.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.District

object DistrictMapper {

    fun map(proto: com.calbelor.api.proto.District): District = District(proto.id, proto.name)
}
