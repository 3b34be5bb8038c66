/*
 * Declares the persisted profile settings as typed values: auth state, JWT string, GDPR state,
 * currency, unit system and two boolean flags. Callers read and write each setting through its own
 * value object, not through raw keys.
 */
package com.calbelor.core.profile.preferences

import com.calbelor.api.model.AuthState
import com.calbelor.api.model.GdprState
import com.calbelor.core.profile.preferences.value.UnitSystemValue
import io.pritavia.typedvalue.TypedValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.StringValue

interface ProfilePreferences {

    val authState: TypedValue<AuthState>

    val authJwt: StringValue

    val accountGdprState: TypedValue<GdprState>

    val currency: StringValue

    val unitSystem: UnitSystemValue

    val showDormitoryRoomsAndSharedBathrooms: BoolValue

    val totalPricePerNight: BoolValue
}
