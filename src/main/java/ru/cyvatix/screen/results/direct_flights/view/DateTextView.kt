/*
 * A date label for the direct-flights picker that shows selection through scale and colour. The
 * init block resolves three theme colours once and leaves each view shrunk to 0.7. selectItem
 * grows the view to full size in the primary colour. deselectItem shrinks it back to a text
 * colour. Both do this either at once or through 150 ms animators.
 */
package ru.cyvatix.screen.results.direct_flights.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import ru.cyvatix.base.R

class DateTextView(context: Context) : AppCompatTextView(context) {

    private val primaryColor: Int
    private val primaryTextColor: Int
    private val secondaryTextColor: Int

    init {
        // Full-width params are set here, so the view fills its row without the parent supplying
        // params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        primaryColor = context.getColorFromAttr(R.attr.colorPrimary)
        primaryTextColor = context.getColorFromAttr(android.R.attr.textColorPrimary)
        secondaryTextColor = context.getColorFromAttr(android.R.attr.textColorSecondary)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        setTextColor(primaryTextColor)
        // 4 dp converted to pixels and used for top and bottom padding; for example, density 2.0
        // gives 8 px.
        val sidePadding = (4 * resources.displayMetrics.density).toInt()
        setPadding(0, sidePadding, 0, sidePadding)
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.button_light_bkg)
        typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
        // The view starts in the deselected state: 0.7 matches the scale set by deselectItem.
        scaleX = 0.7f
        scaleY = 0.7f
    }

    fun selectItem(animate: Boolean) {
        if (animate) {
            // Scale animates from the current scaleX, so an interrupted shrink grows from where it
            // stopped, while the colour always starts from primaryTextColor.
            animateScale(scaleX, 1f)
            animateColor(primaryTextColor, primaryColor)
        } else {
            scaleX = 1f
            scaleY = 1f
            setTextColor(primaryColor)
        }
    }

    fun deselectItem(animate: Boolean, isCurrent: Boolean) {
        // A deselected row that is the current date gets the secondary text colour; every other
        // deselected row gets the primary text colour.
        val color = if (isCurrent) secondaryTextColor else primaryTextColor
        if (animate) {
            animateScale(scaleX, 0.7f)
            animateColor(primaryColor, color)
        } else {
            scaleX = 0.7f
            scaleY = 0.7f
            setTextColor(color)
        }
    }

    /**
     * Only scaleX is read as the start, and both axes take each animated value; each call starts a
     * new animator without cancelling earlier ones.
     */
    fun animateScale(start: Float, end: Float) {
        val animator = ValueAnimator.ofFloat(start, end)
        animator.addUpdateListener {
            scaleX = it.animatedValue as Float
            scaleY = it.animatedValue as Float
        }
        animator.duration = 150
        animator.start()
    }

    fun animateColor(colorFrom: Int, colorTo: Int) {
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        animator.addUpdateListener {
            setTextColor(it.animatedValue as Int)
        }
        animator.duration = 150
        animator.start()
    }

    /**
     * resolveAttribute fills typedValue and follows references when resolveRefs is true; data is
     * returned as the colour int.
     */
    fun Context.getColorFromAttr(attr: Int, typedValue: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int {
        theme.resolveAttribute(attr, typedValue, resolveRefs)
        return typedValue.data
    }

    companion object
}
