/*
 * Holds two serializable enums of lodging kinds: a coarse four-value set and a finer
 * fourteen-value set.
 */
package com.calbelor.api.model

import java.io.Serializable

class PropertyType {

    enum class Simple : Serializable {
        HOTEL, MOTEL, HOSTEL, PROPERTY
    }

    enum class Extended : Serializable {
        APARTHOTEL, APARTMENT, BB, FARM, GUEST, HOSTEL, HOTEL, LODGE, MOTEL,
        OTHER, RESORT, ROOM, VACATION, VILLA
    }

}
