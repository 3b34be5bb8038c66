/*
 * A sort-option radio button that shows the current distance target and lets the user change it.
 * At construction it reads the target from the filters repository. After inflation it puts that
 * target's title into the distanceToView child and makes that child open a target picker. In
 * layout preview (edit mode) neither the repository read nor the child setup runs.
 */
package com.calbelor.ui.screen.filters.widget.sortchoice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerOpenSource
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.ui.view.choice.SingleChoiceRadioButton
import com.ixdelia.utils.MonkeySafeClickListener
import com.ixdelia.utils.resources.ResourcesStringProvider

class SortChoiceDistanceRadioButton(context: Context, attrs: AttributeSet) :
    SingleChoiceRadioButton(context, attrs) {

    /**
     * Stays unset in edit mode; onFinishInflate skips its only read under the same check.
     */
    private lateinit var distanceTarget: DistanceTarget

    init {
        if (!isInEditMode) {
            // Throws if the repository has no filters or the distance filter has no params, so
            // this view can only be inflated once both exist.
            val filters = CoreFiltersComponent.get().filtersRepository().filters
                ?: throw IllegalStateException("Required value was null.")
            distanceTarget = (filters.distanceFilter.params
                ?: throw IllegalStateException("Required value was null.")
                    ).distanceTarget
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            // The title is resolved once at inflation and is not refreshed here if the target
            // changes later.
            findViewById<TextView>(R.id.distanceToView).text =
                distanceTarget.title(ResourcesStringProvider(resources))
            // The click on the label goes through MonkeySafeClickListener, which calls
            // onSafeClick.
            findViewById<TextView>(R.id.distanceToView).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onDistanceTargetClick()
                }
            })
        }
    }

    private fun onDistanceTargetClick() {
        val appRouter = ApplicationComponent.get().appRouter()
        // The modal sort sheet is closed first, then the picker opens as an overlay and is told
        // through SORT where it was opened from.
        appRouter.closeModalBottomSheet()
        appRouter.openOverlay(DistanceTargetPickerFragment.create(DistanceTargetPickerOpenSource.SORT))
    }
}
