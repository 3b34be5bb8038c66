/*
 * Shows the hotel screen's app bar: it inflates its own layout, sends favorite and share clicks as
 * HotelScreenActions into a PublishRelay, and renders a HotelAppBarModel. bindTo ignores a model
 * equal to the current one, hides the title views for Empty and fills them for Content. It saves
 * the new model only after fillData has compared it with the previous one, which drives a one-time
 * "added to favorites" toast. setCollapsingProgress cross-fades the expanded center block with the
 * collapsed title as the bar collapses.
 */
package com.calbelor.ui.screen.hotel.main.segment.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.calbelor.api.model.PropertyType
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.hotel.main.HotelScreenActions
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.ui.view.appbar.AppBar
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.MonkeySafeClickListener
import io.reactivex.Observable

class HotelAppBarView(
    context: Context,
    attributeSet: AttributeSet
) : AppBar(context, attributeSet) {

    /**
     * Sends click events out of the view. observeUiActions exposes this same relay as an
     * Observable.
     */
    val appBarActions: PublishRelay<Any> = PublishRelay.create()
    /**
     * Last bound model. fillData reads it as the previous state, so bindTo must assign it only
     * after fillData returns.
     */
    var appBarModel: HotelAppBarModel = HotelAppBarModel.Empty

    init {
        View.inflate(context, com.calbelor.core.R.layout.hl_hotel_appbar_view, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Title views start invisible until a Content model is bound.
        hideViews()
        findViewById<ImageButton>(R.id.favoritesBtn).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Ignore clicks while the button is fully faded out
                if (findViewById<ImageButton>(R.id.favoritesBtn).alpha > 0) {
                    appBarActions.accept(HotelScreenActions.OnFavoriteClick)
                }
            }
        })
        findViewById<ImageButton>(R.id.shareHotelBtn).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                appBarActions.accept(HotelScreenActions.OnShareClick)
            }
        })

        // The share button stays hidden when the build's app type is SDK.
        findViewById<ImageButton>(R.id.shareHotelBtn).visibility =
            if (ApplicationComponent.get().buildInfo().appType != BuildInfo.AppType.SDK) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun observeUiActions(): Observable<Any> {
        return appBarActions
    }

    fun bindTo(model: HotelAppBarModel) {
        // Skipping an equal model avoids re-binding views and stops the favorite toast check from
        // running again on the same data.
        if (appBarModel == model) {
            return
        }
        when (model) {
            is HotelAppBarModel.Empty -> {
                hideViews()
            }
            is HotelAppBarModel.Content -> {
                fillData(model)
            }
        }
        appBarModel = model
    }

    fun fillData(content: HotelAppBarModel.Content) {
        findViewById<LinearLayout>(R.id.centerContentContainer).visibility =
            if (AndroidUtils.isPhone(context)) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.collapsedTitle).visibility = View.VISIBLE

        findViewById<TextView>(R.id.expandedTitle).text = content.hotelName
        findViewById<TextView>(R.id.collapsedTitle).text = content.hotelName
        findViewById<ImageButton>(R.id.favoritesBtn).isSelected = content.isFavorite
        fillStars(content)

        val preferences = ApplicationComponent.get().appPreferences()
        val oldState = appBarModel as? HotelAppBarModel.Content
        // The "added to favorites" toast is shown only once
        if (oldState != null && !oldState.isFavorite && content.isFavorite && !preferences.addToFavoriteToastShown.get()) {
            preferences.addToFavoriteToastShown.set(true)
            Toasts.showHotelAddedToFavorites(context)
        }
    }

    fun fillStars(content: HotelAppBarModel.Content) {
        findViewById<TextView>(R.id.propertyTypeView).text = content.propertyType.propertyName(resources)
        // At least five stars are drawn. For example, 3 stars gives 5 stars with progress 3, and 7
        // stars gives 7 stars.
        findViewById<RatingBar>(R.id.hotelStarsView).numStars = Math.max(MAX_STARS_NUMBER, content.hotelStars)
        findViewById<RatingBar>(R.id.hotelStarsView).progress = content.hotelStars

        // With zero stars and a type other than OTHER, the property type text replaces the rating
        // bar. Zero stars with OTHER still shows an empty rating bar.
        findViewById<TextView>(R.id.propertyTypeView).visibility = if (content.hotelStars == 0 && content.propertyType != PropertyType.Extended.OTHER) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<RatingBar>(R.id.hotelStarsView).visibility = if (content.hotelStars == 0 && content.propertyType != PropertyType.Extended.OTHER) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun hideViews() {
        findViewById<LinearLayout>(R.id.centerContentContainer).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.collapsedTitle).visibility = View.INVISIBLE
    }

    companion object {
        private const val MAX_STARS_NUMBER = 5
    }

    fun setCollapsingProgress(progress: Float) {
        // Progress runs from 0 (expanded) to 1 (collapsed). At 0.25 the center block has alpha
        // 0.75 and the collapsed title has alpha 0.25.
        findViewById<LinearLayout>(R.id.centerContentContainer).alpha = 1 - progress
        findViewById<TextView>(R.id.collapsedTitle).alpha = progress
    }
}
