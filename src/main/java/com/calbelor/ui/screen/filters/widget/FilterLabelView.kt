/*
 * A filter chip that inflates a layout holding a CheckedTextView and forwards its text, leading
 * drawable and ellipsizing to that inner view. It keeps its own checked flag and adds
 * state_checked to its drawable state, so state-based backgrounds and drawables follow it. XML
 * attributes set the starting values and a fixed height. Clicks reach callers through
 * observeClicks, which can drop them while the label is unchecked. A layout transition animates
 * size changes in left-to-right layouts; attaching to a window disables its CHANGING type and each
 * later text change enables it again after a post.
 */
package com.calbelor.ui.screen.filters.widget

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.calbelor.core.R
import com.calbelor.ui.utils.kotlin.singleClicks
import io.reactivex.Observable
import kotlin.properties.Delegates

class FilterLabelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), Checkable {

    /**
     * Observable delegates don't run their callback for the initial value, so textView is never
     * looked up before the layout is inflated in init.
     */
    var text: String by Delegates.observable("") { _, _, newText ->
        textView.text = newText
        // Posting defers animated resizing until after this text change is handled.
        textView.post {
            layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        }
    }
    var compoundDrawable: Drawable? by Delegates.observable<Drawable?>(StateListDrawable()) { _, _, drawable ->
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }
    var ellipsizeEnabled: Boolean by Delegates.observable(false) { _, _, isEnabled ->
        textView.ellipsize = if (isEnabled) TextUtils.TruncateAt.END else null
    }
    var clicksOnlyIfChecked: Boolean = true

    /**
     * Looked up by id on every access, so it only resolves once the layout has been inflated.
     */
    private val textView: CheckedTextView
        get() = findViewById(R.id.textView)
    private var checked: Boolean = false

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.hl_view_filter_label, this, true)
        val arr = getContext().theme.obtainStyledAttributes(attributeSet, R.styleable.FilterLabelView, 0, 0)
        if (!arr.hasValue(R.styleable.FilterLabelView_android_background)) {
            setBackgroundResource(R.drawable.hl_bkg_filter_label)
        }
        if (arr.hasValue(R.styleable.FilterLabelView_textColor)) {
            textView.setTextColor(arr.getColorStateList(R.styleable.FilterLabelView_textColor))
        }
        if (arr.hasValue(R.styleable.FilterLabelView_android_text)) {
            text = arr.getText(R.styleable.FilterLabelView_android_text).toString()
        }
        if (arr.hasValue(R.styleable.FilterLabelView_android_checked)) {
            // Assigns the field directly, skipping setChecked's invalidate and drawable refresh.
            checked = arr.getBoolean(R.styleable.FilterLabelView_android_checked, false)
        }
        if (arr.hasValue(R.styleable.FilterLabelView_ellipsizeEnabled)) {
            ellipsizeEnabled = arr.getBoolean(R.styleable.FilterLabelView_ellipsizeEnabled, false)
        }
        if (arr.hasValue(R.styleable.FilterLabelView_clicksOnlyIfChecked)) {
            clicksOnlyIfChecked = arr.getBoolean(R.styleable.FilterLabelView_clicksOnlyIfChecked, true)
        }
        arr.recycle()

        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            context.resources.getDimensionPixelSize(R.dimen.hl_filter_label_height)
        )
        // Keeps the label at least as wide as it is tall; a 32 px height gives a 32 px minimum
        // width.
        minimumWidth = layoutParams.height

        // Layout transitions are only used for left-to-right layouts
        post {
            layoutTransition = if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                null
            } else {
                LayoutTransition()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutTransition?.disableTransitionType(LayoutTransition.CHANGING)
    }

    override fun setChecked(checked: Boolean) {
        // Returning on an unchanged value avoids needless redraws.
        if (checked == isChecked()) {
            return
        }
        this.checked = checked
        invalidate()
        refreshDrawableState()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so mergeDrawableStates has room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_checked))
        }
        return drawableState
    }

    fun observeClicks(): Observable<Unit> {
        // With clicksOnlyIfChecked true, clicks pass only while checked. Setting isClickable makes
        // the view receive taps once anyone observes.
        return singleClicks().filter { if (clicksOnlyIfChecked) checked else true }.also { isClickable = true }
    }

}
