/*
 * Turns each room in the proto into a model KnownGuests with its adult and child counts, one entry
 * per room and in room order.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.proto.KnownGuests

object KnownGuestsMapper {

    fun map(proto: KnownGuests): List<com.calbelor.api.model.KnownGuests> {
        return proto.roomsList.map { room ->
            com.calbelor.api.model.KnownGuests(
                adults = room.adults,
                children = room.children,
            )
        }
    }
}
