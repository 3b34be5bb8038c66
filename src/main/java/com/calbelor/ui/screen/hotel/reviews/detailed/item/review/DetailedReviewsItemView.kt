/*
 * Renders one hotel review as a vertical card with the author, a relative or absolute date, a
 * rating, an optional provider logo and one view per comment. The bindTo method fills every part
 * from a HotelReview. Date text waits until the date view has a width, so the longest date label
 * that fits can be chosen. Later layout passes share the comment container's height between one or
 * two comment views by setting their max lines. Logo clicks are sent to the screenActions relay
 * that create attaches, and a pending width subscription is disposed when the view detaches.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item.review

import android.content.Context
import android.text.SpannableString
import android.text.format.DateUtils as AndroidDateUtils
import android.text.format.DateUtils.FORMAT_ABBREV_MONTH
import android.text.format.DateUtils.FORMAT_NO_YEAR
import android.text.format.DateUtils.FORMAT_NUMERIC_DATE
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import android.text.format.DateUtils.FORMAT_SHOW_YEAR
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.backends.pipeline.Fresco
import com.calbelor.api.model.HotelReview.Gate
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.desiredWidth
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.kotlin.time

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.android.synthetic.main.hl_hotel_review_item.view.*

import org.threeten.bp.LocalDate

import timber.log.Timber

import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt

class DetailedReviewsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<HotelReview> {

    /**
     * Stays null unless create is given a relay; while it is null, logo clicks are silently
     * dropped because of the safe call.
     */
    private var screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>? = null

    /**
     * Holds the pending wait for the date view's measurement, so onDetachedFromWindow can cancel
     * it and the callback never writes into a detached view.
     */
    private var globalLayoutsDisposable: Disposable? = null

    init {
        // Inflates with attachToRoot true, so the layout's children become children of this view
        // and the synthetic view references such as nameView and dateView resolve against it.
        LayoutInflater.from(context).inflate(R.layout.hl_hotel_review_item, this, true)
        orientation = VERTICAL
        // Sample data is bound only in the layout editor, so a preview shows a filled card; at
        // runtime the view stays empty until bindTo is called.
        if (isInEditMode) {
            bindTo(
                HotelReview(
                    "Василий Пупкин",
                    listOf(
                        HotelReview.Comment(
                            HotelReview.CommentType.POSITIVE,
                            "Хорошее расположение."
                        ),
                        HotelReview.Comment(
                            HotelReview.CommentType.NEGATIVE,
                            "Пиво невкусное."
                        )
                    ),
                    LocalDate.now(),
                    100,
                    "",
                    Gate(
                        0,
                        "",
                        ""
                    ),
                    ""
                )
            )
        }
    }

    override fun bindTo(model: HotelReview) {
        nameView.text = model.author
        // Deferred with post because label selection needs the real width of the date view; if the
        // view is still unmeasured, showDaysBeforeOrDate runs when afterMeasured emits, and errors
        // are only logged.
        post {
            if (dateView.width == 0) {
                globalLayoutsDisposable = dateView
                    .afterMeasured()
                    .subscribeBy(onError = Timber::w) {
                        showDaysBeforeOrDate(dateView, model.date)
                    }
            } else {
                showDaysBeforeOrDate(dateView, model.date)
            }
        }

        ratingView.bindTo(model.rating)

        setUpLogo(model)
        // Comments are set up last and synchronously; the max line limits are applied later in
        // onLayout, once textContainer has a height.
        setUpReview(model.review)
    }

    fun showDaysBeforeOrDate(view: TextView, date: LocalDate) {
        // Future dates give a negative count and, like counts over 30, fall through to absolute
        // formatting.
        val days = DateUtils.daysBetween(date, LocalDate.now())
        view.text = when {
            days == 0 -> view.resources.getString(R.string.hl_days_today)
            // The count is passed twice, once to pick the plural form and once as the format
            // argument, so 5 picks the 'many'-style form and fills in 5.
            days in 1..30 -> view.resources.getQuantityString(R.plurals.hl_days_ago, days, days)
            else -> {
                val defaultDate = SpannableString(
                    AndroidDateUtils.formatDateTime(
                        view.context,
                        date.time,
                        FORMAT_NUMERIC_DATE or FORMAT_SHOW_DATE or FORMAT_NO_YEAR
                    )
                )
                // Candidates run from longest to shortest: full date with year, abbreviated month
                // with year, then numeric without year.
                val possibleLabels = listOf(
                    SpannableString(
                        AndroidDateUtils.formatDateTime(
                            view.context,
                            date.time,
                            FORMAT_SHOW_DATE or FORMAT_SHOW_YEAR
                        )
                    ),
                    SpannableString(
                        AndroidDateUtils.formatDateTime(
                            view.context,
                            date.time,
                            FORMAT_ABBREV_MONTH or FORMAT_SHOW_DATE or FORMAT_SHOW_YEAR
                        )
                    ),
                    defaultDate
                )
                // Take the first date label that fits into the view's width
                val maxWidth = (view.width - view.paddingStart - view.paddingEnd)
                // Comparison is strict, so a label exactly as wide as the content area is skipped.
                // When none fit, for example when the width is still 0, the numeric label is used
                // anyway.
                possibleLabels.firstOrNull { label -> label.desiredWidth(view.getPaint()) < maxWidth }
                    ?.toString()
                    ?: defaultDate.toString()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels any wait for measurement started by bindTo before the view leaves the window.
        globalLayoutsDisposable?.dispose()
        globalLayoutsDisposable = null
        super.onDetachedFromWindow()
    }

    private fun setUpLogo(model: HotelReview) {
        // A blank URL clears the logo and its click listener.
        if (model.gateLogoUrl.isNotBlank()) {
            // Passing the old controller lets Fresco reuse it rather than building a fresh
            // pipeline on every bind.
            providerLogo.controller = Fresco.newDraweeControllerBuilder()
                .setUri(model.gateLogoUrl)
                .setOldController(providerLogo.controller)
                .build()
            providerLogo.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // The gate and URL come from the model captured at bind time, so a click
                    // always reports the review currently shown.
                    screenActions?.accept(
                        DetailedReviewsModel.ScreenAction.OnLogoClick(
                            model.gate,
                            model.url
                        )
                    )
                }
            })
        } else {
            providerLogo.controller = null
            providerLogo.setOnClickListener(null)
        }
    }

    private fun setUpReview(comments: List<HotelReview.Comment>) {
        // Clearing first keeps a repeated bindTo from appending comments to those of the previous
        // review.
        textContainer
            .removeAllViews()

        comments.forEach { (type, text) ->
            textContainer
                .addView(
                    DetailedReviewsItemCommentView.create(
                        textContainer,
                        type,
                        text
                    )
                )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Line limits apply only when the item has a bounded height. Child counts other than 1 or
        // 2 leave the comment views unchanged.
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            when (textContainer.childCount) {
                1 -> recalculateSingleReviewMaxLines()
                2 -> recalculateMultiReviewMaxLines()
            }
        }
    }

    fun recalculateSingleReviewMaxLines() {
        val container = textContainer.getChildAt(0) as DetailedReviewsItemCommentView
        // Lines are the container height divided by line spacing, rounded down. For example, 200
        // px at a spacing of 48 gives 4.16, so the limit is 4.
        container.setMaxLines(floor(textContainer.height.toDouble() / container.getLineSpacing()).toInt())
    }

    // Splits the available lines between two comments, giving the first about 65% by default
    fun recalculateMultiReviewMaxLines() {
        val containerFirst = textContainer.getChildAt(0) as DetailedReviewsItemCommentView
        val containerSecond = textContainer.getChildAt(1) as DetailedReviewsItemCommentView
        // The divider height is subtracted because it takes space between the two comments that
        // neither can use for text.
        val containersPadding = textContainer.height - textContainer.dividerDrawable.intrinsicHeight

        // For example, 300 px minus a 20 px divider is 280; at a spacing of 40 that gives 7 lines,
        // a relative share of round(4.55) = 5 for the first comment and 2 for the second.
        val totalMaxLines = floor(containersPadding.toDouble() / containerFirst.getLineSpacing()).toInt()
        val firstContainerRelativeMaxLines = (totalMaxLines * 0.65).roundToInt()
        val secondContainerRelativeMaxLines = totalMaxLines - firstContainerRelativeMaxLines
        val containerFirstLineCount = containerFirst.getLineCount()
        val containerSecondLineCount = containerSecond.getLineCount()
        val firstContainerMaxLines: Int
        val secondContainerMaxLines: Int
        // The longer comment gets whatever the shorter one leaves unused. With 10 and 1 lines, the
        // first gets 7 - min(2, 1) = 6 and the second 1. With 3 and 8 lines, the first gets min(5,
        // 3) = 3 and the second 4.
        if (containerFirstLineCount > containerSecondLineCount) {
            firstContainerMaxLines = totalMaxLines - min(
                secondContainerRelativeMaxLines,
                containerSecondLineCount
            )
            secondContainerMaxLines = totalMaxLines - firstContainerMaxLines
        } else {
            firstContainerMaxLines = min(firstContainerRelativeMaxLines, containerFirstLineCount)
            secondContainerMaxLines = totalMaxLines - firstContainerMaxLines
        }
        containerFirst.setMaxLines(firstContainerMaxLines)
        containerSecond.setMaxLines(secondContainerMaxLines)
    }

    companion object {

        fun create(
            parent: ViewGroup,
            screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>? = null
        ): DetailedReviewsItemView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_adapter_item_review, parent, false) as DetailedReviewsItemView
            view.screenActions = screenActions
            return view
        }
    }
}
