/*
 * Shows one inflated row per route segment. setRoute keeps segmentViews in step with the child
 * views and fills each row from the segment at the same index.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment

class ComplexRouteInfoView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    /**
     * Holds the rows in child order, and its size is compared with the new segment list to decide
     * whether to rebuild.
     */
    @JvmField val segmentViews = ArrayList<ComplexRouteItemView>()

    /**
     * Rows are rebuilt whenever the number of segments changes and reused otherwise.
     */
    fun setRoute(segments: List<OpenJawViewSegment>) {

        if (segmentViews.size != segments.size) {
            removeAllViews()
            segmentViews.clear()
            val inflater = LayoutInflater.from(context)

            segments.forEach {
                // The row is inflated without a parent, so it is attached only by the addView call
                // below.
                @Suppress("ViewTag")
                val route = inflater.inflate(
                    R.layout.view_ticket_subscription_complex_route_item,
                    null
                ) as ComplexRouteItemView

                addView(route)
                segmentViews.add(route)
            }
        }

        // Runs on both paths; with equal sizes, such as three rows and three segments, the
        // existing rows are refilled without inflating new ones.
        segmentViews.forEachIndexed { index, view ->
            view.setData(segments[index])
        }
    }
}
