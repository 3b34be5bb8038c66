/*
 * Shows a vertical list of checkable upsale options and reports taps as a stream of models. A
 * caller subscribes through observeCheckedChanges, then calls bindTo with an UpsaleViewModel.
 * bindTo rebuilds every child, inflating one CheckableTextView per item with dividers between
 * rows. buildUpsaleTitle picks each row's label by model subtype, and buildTitleSpannable joins
 * that label to the price.
 */
package com.calbelor.ui.screen.hotel.offers.view.upsale

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel.BedTypeUpsaleModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel.MealTypeUpsaleModel
import com.calbelor.ui.screen.hotel.upsaleTitle
import com.calbelor.ui.view.CheckableTextView
import com.calbelor.utils.kotlin.getFloatDimension
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getQuantityString
import com.ixdelia.ui.utils.getString
import io.reactivex.Observable

class UpsaleView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * A PublishRelay keeps no past values and never terminates, so only current subscribers see a
     * tap.
     */
    private val checkedChangesStream: PublishRelay<UpsaleModel> = PublishRelay.create()

    fun observeCheckedChanges(): Observable<UpsaleModel> {
        return checkedChangesStream
    }

    /**
     * Old rows are dropped first, so calling this again replaces the list instead of appending to
     * it.
     */
    fun bindTo(model: UpsaleViewModel) {
        removeAllViews()
        model.items.forEachIndexed { i, item ->
            addView(createUpsaleView(item))
            // This holds for every index but the last, so three items give item, divider, item,
            // divider, item.
            if (model.items.size - 1 - i > 0) {
                addView(inflateUpsaleDividerView(this))
            }
        }

        visibility = if (childCount == 0) GONE else VISIBLE
    }

    fun createUpsaleView(model: UpsaleModel): CheckableTextView {
        val view = inflateUpsaleView(this)
        view.isEnabled = model.isEnabled
        view.isChecked = model.isChecked
        view.alpha =
            if (model.isEnabled) context.getFloatDimension(R.dimen.hl_enabled_alpha) else context.getFloatDimension(R.dimen.hl_disabled_alpha)
        view.setText(buildUpsaleTitle(model))

        // This emits the model captured at bind time, so subscribers get its original isChecked,
        // not the new checked state.
        view.onCheckedChange {
            checkedChangesStream.accept(model)
        }

        return view
    }

    fun buildUpsaleTitle(model: UpsaleModel): SpannableStringBuilder {
        return when (model) {
            is BedTypeUpsaleModel -> buildTitleSpannable(getString(model.bedType.upsaleTitle()), model.price)
            is MealTypeUpsaleModel -> buildTitleSpannable(buildMealTypeUpsaleTitle(model), model.price)
        }
    }

    fun buildMealTypeUpsaleTitle(model: MealTypeUpsaleModel): String {
        val builder = StringBuilder()
        // The guest count appears only for more than one adult and no kids, and the nights part
        // only when there is more than one night.
        if (model.adults > 1 && model.kids == 0) {
            builder.append(getQuantityString(R.plurals.hl_guests_count, model.adults, model.adults))
        }
        if (model.nights > 1) {
            if (builder.isNotEmpty()) builder.append(", ")
            builder.append(getQuantityString(R.plurals.hl_nights, model.nights, model.nights))
        }
        // For example, two adults, no kids and three nights give " (<guests>, <nights>)". If
        // neither part applies, an empty string is the format argument.
        val guestsAndNights = if (builder.isEmpty()) "" else " ($builder)"
        return getString(model.mealType.upsaleTitle(model.refundable), guestsAndNights)
    }

    fun buildTitleSpannable(title: String, price: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val titleColor = getColor(R.color.hl_text_secondary)
        var color = ForegroundColorSpan(titleColor)
        var start = builder.length
        // For example, title Breakfast and price 10 give "Breakfast: +10", with the label in the
        // secondary colour and the price in the accent colour. Text appended after a span does not
        // take its colour.
        builder.append("$title: ")
        builder.setSpan(color, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val priceColor = getColor(R.color.hl_accent)
        color = ForegroundColorSpan(priceColor)
        start = builder.length
        builder.append("+$price")
        builder.setSpan(color, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    private companion object {
        fun inflateUpsaleView(parent: ViewGroup): CheckableTextView {
            // attachToRoot is false, so bindTo adds the row itself. The cast requires the layout's
            // root to be a CheckableTextView.
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_view_upsale_checkable_text,
                parent,
                false
            ) as CheckableTextView
        }

        fun inflateUpsaleDividerView(parent: ViewGroup): View {
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_view_upsale_divider,
                parent,
                false
            )
        }
    }
}
