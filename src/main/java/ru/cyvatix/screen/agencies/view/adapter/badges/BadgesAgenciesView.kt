/*
 * Sets the visibility of four badge groups in the layout, one group for each Badge value it
 * checks.
 */
package ru.cyvatix.screen.agencies.view.adapter.badges

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.Badge

class BadgesAgenciesView(context: Context, attrSet: AttributeSet) : ConstraintLayout(context, attrSet) {

	/**
	 * Every group is set on each call, so a reused view never keeps a badge from earlier data.
	 * Other Badge values are ignored, and duplicates change nothing because only membership is
	 * tested.
	 */
	fun bindView(badges: List<Badge>) {
		findViewById<Group>(R.id.groupMobileVersion).isVisible = badges.contains(Badge.MOBILE_VERSION)
		findViewById<Group>(R.id.groupAirlineOTA).isVisible = badges.contains(Badge.AIRLINE)
		findViewById<Group>(R.id.groupInstantBooking).isVisible = badges.contains(Badge.INSTANT_BOOKING)
		findViewById<Group>(R.id.groupAutofill).isVisible = badges.contains(Badge.AUTOFILL)
	}

}
