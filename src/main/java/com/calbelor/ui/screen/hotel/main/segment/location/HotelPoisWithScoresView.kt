/*
 * Inflates its layout into itself, passes the poi list and the scores to two child views, and lets
 * the parent view read taps on the more-pois button.
 */
package com.calbelor.ui.screen.hotel.main.segment.location

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.location.poi.DistancePoiItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poi.HotelPoisView
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoresView
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoresViewModel
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

class HotelPoisWithScoresView(context: Context, attributeSet: AttributeSet)
    : ConstraintLayout(context, attributeSet) {

    init {
        // Passing this as root adds the inflated children here, so the findViewById calls below
        // find them.
        ViewGroup.inflate(context, R.layout.hl_view_hotel_pois_with_scores, this)
    }

    fun bindTo(pois: List<DistancePoiItemViewModel>, scores: HotelPoiScoresViewModel) {
        findViewById<HotelPoisView>(R.id.poisView).bindTo(pois)
        findViewById<HotelPoiScoresView>(R.id.scoresView).bindTo(scores)
    }

    /**
     * clicks() sets the button's click listener on subscribe, removes it on dispose and emits Unit
     * per tap.
     */
    fun observeMorePoisClicks(): Observable<Unit> =
        findViewById<Button>(R.id.morePoisButton).clicks()
}
