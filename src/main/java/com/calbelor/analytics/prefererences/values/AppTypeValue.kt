/*
 * Stores an AppType as a fixed display string through the shared string-based value base.
 */
package com.calbelor.analytics.prefererences.values

import com.ixdelia.utils.BuildInfo.AppType

import io.pritavia.typedvalue.KeyValueDelegate

class AppTypeValue(
    delegate: KeyValueDelegate,
    key: String
) : ObjectTypedValue<AppType>(delegate, key) {

    /**
     * The `when` has no `else`, so a new AppType constant fails to compile until it gets a branch
     * here.
     */
    override fun serialize(value: AppType) = when (value) {
        AppType.CALBELOR -> "Calbelor"
        AppType.CYVATIX -> "Cyvatix"
        AppType.IXDELIA -> "Ixdelia"
        AppType.SDK -> "SDK"
    }
}
