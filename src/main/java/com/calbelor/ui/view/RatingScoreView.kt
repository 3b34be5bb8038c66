/*
 * Shows a 0–100 rating as a score out of 10, alone or followed by a review count or a verbal
 * description, coloured by rating band. The constructor reads the colour target, text mode and
 * score from XML attributes, and callers then call bindTo, which either hides the view for a zero
 * score or passes on to bindToPositiveScore. That method chooses between tinting the background
 * and colouring the text, then builds the text through ratingToString, which picks the plain or
 * the expanded form from textMode. Subclasses can override both bind paths.
 */
package com.calbelor.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.calbelor.ui.utils.span.SpannableFactory
import com.calbelor.utils.kotlin.format
import com.ixdelia.fonts.TypefaceSpan
import com.ixdelia.ui.utils.getColor

import java.text.NumberFormat

open class RatingScoreView : AppCompatTextView {
    /**
     * Review count shown in expanded mode; when null the expanded text falls back to the verbal
     * rating description.
     */
    var reviews: Int? = null

    var score = 0

    /**
     * Band colours resolved once at construction and returned by ratingColor.
     */
    private val lowRes = getColor(R.color.hl_rating_low)
    private val midRes = getColor(R.color.hl_rating_medium)
    private val highRes = getColor(R.color.hl_rating_high)

    /**
     * Bold face is used for the score part and light face for the description part of the expanded
     * text.
     */
    private val robotoBold = Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_bold), Typeface.NORMAL)
    private val robotoLight = Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_light), Typeface.NORMAL)

    /**
     * 0 colours the text by rating, 1 tints the background by rating and makes the text white;
     * anything else makes bindToPositiveScore throw.
     */
    private var colorTarget: Int
    /**
     * 0 shows only the score, 1 shows score plus description; other values make ratingToString
     * throw.
     */
    private var textMode: Long

    /**
     * Attribute defaults are colorTarget 1, textMode 0 and score 0, so an unstyled view uses a
     * tinted background and plain score text.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        var a = context.obtainStyledAttributes(attrs, R.styleable.RatingScoreView)
        colorTarget = a.getInteger(R.styleable.RatingScoreView_colorTarget, 1)
        textMode = a.getInteger(R.styleable.RatingScoreView_textMode, 0).toLong()
        score = a.getInteger(R.styleable.RatingScoreView_score, 0)
        a.recycle()
        setSpannableFactory(SpannableFactory.INSTANCE)
        // Text is left-aligned only when the rating colours the text itself; a tinted badge
        // centres its text.
        gravity = if (colorTarget == 0) Gravity.START else Gravity.CENTER
        // Binding here only in the layout editor lets previews show the XML score without a
        // runtime bindTo call.
        if (isInEditMode) {
            bindTo(score, reviews)
        }
    }

    /**
     * Stores both values before dispatching, so a later applyTextMode can rebind with the same
     * data; a score of 0 hides the view and 1..100 shows it.
     */
    fun bindTo(score: Int, reviews: Int? = null) {
        this.score = score
        this.reviews = reviews
        if (this.score == 0) {
            bindToZeroScore()
        } else if (1 > this.score || 100 < this.score) {
            IllegalArgumentException("invalid rating: ${this.score}, should be in [0..100]")
        } else {
            bindToPositiveScore(this.score, this.reviews)
        }
    }

    protected open fun bindToPositiveScore(score: Int, reviews: Int?) {
        visibility = View.VISIBLE
        if (colorTarget == 1) {
            // SRC_IN keeps the background's shape and replaces its colour with the band colour,
            // e.g. 65 gives the medium colour.
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ratingColor(score)))
            ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC_IN)
        }
        val color = when (colorTarget) {
            0 -> ratingColor(score)
            1 -> getColor(android.R.color.white)
            else -> throw IllegalArgumentException("invalid view type")
        }
        setTextColor(color)
        // SPANNABLE buffer type keeps the typeface spans of the expanded text.
        setText(ratingToString(score, reviews), TextView.BufferType.SPANNABLE)
    }

    protected open fun bindToZeroScore() {
        visibility = View.GONE
    }

    /**
     * Rebinds immediately so the new mode takes effect with the current score and reviews.
     */
    fun applyTextMode(textMode: Long) {
        this.textMode = textMode
        bindTo(score, reviews)
    }

    private fun ratingToString(@IntRange(from = 0, to = 100) rating: Int, reviews: Int?): Spannable =
        when (textMode) {
            0L -> SpannableString.valueOf(ratingScoreString(rating))
            1L -> ratingExpandedString(rating, reviews)
            else -> throw IllegalArgumentException("invalid text mode $textMode")
        }

    /**
     * For example with 1234 reviews the text is the score, a space, then an en dash and the plural
     * reviews string; the score span gets the bold face and the description span the light face.
     */
    private fun ratingExpandedString(rating: Int, reviews: Int?): Spannable {
        val scoreString = ratingScoreString(rating)
        val descriptionString = reviews?.let(::reviewsDescription) ?: ratingDescription(rating)
        val contents = "$scoreString $descriptionString"

        // The score is at the start of the string, so its index is 0; the description's index is
        // found by searching.
        val startScore = contents.indexOf(scoreString)
        val startDescription = contents.indexOf(descriptionString)

        val string = SpannableString(contents)
        string.setSpan(
            TypefaceSpan(robotoBold),
            startScore,
            startScore + scoreString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string.setSpan(
            TypefaceSpan(robotoLight),
            startDescription,
            startDescription + descriptionString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return string
    }

    /**
     * getQuantityString picks the plural form from the count, while NumberFormat inserts
     * default-locale digit grouping into the shown number.
     */
    private fun reviewsDescription(reviews: Int) =
        "\u2013 " + context.resources.getQuantityString(
            R.plurals.hl_reviews,
            reviews,
            NumberFormat.getNumberInstance().format(reviews)
        )

    /**
     * Divides by ten for a 10-point scale: 87 becomes 8.7 before formatting with argument 1, while
     * 100 and 0 are formatted as the whole numbers 10 and 0.
     */
    private fun ratingScoreString(rating: Int) = when (rating) {
        0 -> 0.format()
        100 -> 10.format()
        else -> (rating / 10.0).format(1)
    }

    private fun ratingDescription(@IntRange(from = 0, to = 100) rating: Int): String {
        val descriptionResId = when (rating) {
            in 0..49 -> R.string.hl_rating_description_low
            in 50..69 -> R.string.hl_rating_description_low
            in 70..79 -> R.string.hl_rating_description_good
            in 80..85 -> R.string.hl_rating_description_very_good
            in 86..89 -> R.string.hl_rating_description_wonderful
            in 90..95 -> R.string.hl_rating_description_excellent
            in 96..100 -> R.string.hl_rating_description_exceptional
            else -> throw IllegalArgumentException("invalid rating = $rating")
        }
        return context.getString(descriptionResId)
    }

    /**
     * Three bands: 0..49 low, 50..69 medium, 70..100 high; e.g. 72 returns highRes, and values
     * outside 0..100 throw.
     */
    private fun ratingColor(@IntRange(from = 0, to = 100) rating: Int) = when (rating) {
        in 0..49 -> lowRes
        in 50..69 -> midRes
        in 70..100 -> highRes
        else -> throw IllegalArgumentException("invalid rating = $rating")
    }

    companion object {
        /**
         * Inflates without attaching to parent, so the caller adds the view itself; the cast
         * requires the layout's root to be a RatingScoreView.
         */
        fun create(parent: ViewGroup): RatingScoreView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(
                R.layout.hl_view_rating_score,
                parent, false
            ) as RatingScoreView
        }
    }
}
