/*
 * One route row: setData writes the segment's city title and its subscriptions date into two text
 * views, which are looked up in this layout on every call.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment

class ComplexRouteItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    fun setData(segment: OpenJawViewSegment) {
        findViewById<TextView>(R.id.routeTitle).text = segment.getCitiesTitle(context)
        findViewById<TextView>(R.id.routeDate).text = segment.subscriptionsComplexRoadDate
    }
}
