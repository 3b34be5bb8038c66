/*
 * Declares the assisted booking tab, passing Tab a view id, a label, AssistedLoadingFragment's
 * class name and an array holding AssistedBookingFirstStepFragment's class name.
 */
package ru.cyvatix.navigation

import com.ixdelia.navigation.Tab
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepFragment
import ru.cyvatix.screen.assistedbooking.loading.AssistedLoadingFragment

object AssistedTab : Tab(
    R.id.bb_assisted_tab,
    "Assisted booking",
    AssistedLoadingFragment::class.java.name,
    arrayOf(AssistedBookingFirstStepFragment::class.java.name)
)
