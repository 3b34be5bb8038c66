/*
 * Converts the account-settings proto into the app's AccountSettings, checking each wrapper's
 * has-method so an unset field stays null instead of taking the proto default.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.DisplayPricesMode
import com.calbelor.api.model.UnitSystem

/**
 * Enum fields match by key first and are then dropped when unset, so an unknown key and a missing
 * field both end as null.
 */
object AccountSettingsMapper {

    /**
     * An unset wrapper, or a mode or unit the app doesn't know, becomes null.
     */
    fun map(proto: com.calbelor.api.proto.AccountSettings): AccountSettings = AccountSettings(
        currency = proto.currency.value.takeIf { proto.hasCurrency() },
        dormitoryAndSharedBathroomsEnabled = proto.dormitoryAndSharedBathroomsEnabled.value
            .takeIf { proto.hasDormitoryAndSharedBathroomsEnabled() },
        displayPricesMode = DisplayPricesMode.values().find { it.key == proto.displayPricesMode.value }
            .takeIf { proto.hasDisplayPricesMode() },
        unitSystem = UnitSystem.values().find { it.key == proto.unitSystem.value }
            .takeIf { proto.hasUnitSystem() },
    )
}
