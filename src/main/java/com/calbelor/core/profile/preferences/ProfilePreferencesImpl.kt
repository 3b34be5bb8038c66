/*
 * Backs every profile preference with the app's default SharedPreferences through one shared
 * delegate. Each setting is a typed value bound to its own key. Some defaults are computed from
 * the device locale when the object is constructed.
 */
package com.calbelor.core.profile.preferences

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.GdprState
import com.calbelor.core.profile.preferences.value.AuthStateValue
import com.calbelor.core.profile.preferences.value.GdprStateValue
import com.calbelor.core.profile.preferences.value.UnitSystemValue
import com.calbelor.utils.LocaleUtils
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.distance.UnitSystem
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import java.util.Locale

class ProfilePreferencesImpl(
    app: Application,
    buildInfo: BuildInfo
) : ProfilePreferences {

    /**
     * Every value writes into the same default preferences file, so all keys here, including the
     * extra keys that AuthStateValue and GdprStateValue use, must stay distinct from each other
     * and from anything else in that file.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    /**
     * Besides this key, AuthStateValue stores account details under additional fixed keys.
     */
    override val authState: AuthStateValue = AuthStateValue(
        delegate = delegate,
        key = ".AUTH_STATE",
        defaultValue = AuthState.Unauthorized
    )

    override val authJwt: StringValue = StringValue(
        delegate = delegate,
        key = ".AUTH_JWT"
    )

    override val accountGdprState: GdprStateValue = GdprStateValue(
        delegate = delegate,
        key = ".GDPR_STATE",
        defaultValue = GdprState.Initial
    )

    /**
     * This default is computed once, here, so a later locale change does not alter it for this
     * instance.
     */
    override val currency: StringValue = StringValue(
        delegate = delegate,
        key = "currency",
        defaultValue = LocaleUtils.defaultCurrency()
    )

    /**
     * The default is fixed at construction from the locale at that moment.
     */
    override val unitSystem: UnitSystemValue = UnitSystemValue(
        delegate = delegate,
        key = "UNIT_SYSTEM",
        defaultValue = defaultUnitSystem()
    )

    override val showDormitoryRoomsAndSharedBathrooms: BoolValue = BoolValue(
        delegate = delegate,
        key = "SHOW_DORMITORY_ROOMS_AND_SHARED_BATHROOMS",
        defaultValue = true
    )

    /**
     * Like the unit-system default, this one is evaluated once when the object is constructed.
     */
    override val totalPricePerNight: BoolValue = BoolValue(
        delegate = delegate,
        key = "TOTAL_PRICE_PER_NIGHT",
        defaultValue = defaultTotalPricePerNight()
    )

    private companion object {
        // US, Liberia and Myanmar
        private fun defaultUnitSystem(): UnitSystem = if (listOf("US", "LR", "MM").contains(Locale.getDefault().country)) {
            UnitSystem.NON_METRIC
        } else {
            UnitSystem.METRIC
        }

        // For example, "CA" gives true, and "GB" or an empty country gives false.
        private fun defaultTotalPricePerNight(): Boolean = Locale.getDefault().country in listOf(
            "CA", // Canada
            "US", // United States
            "AU", // Australia
        )
    }
}
