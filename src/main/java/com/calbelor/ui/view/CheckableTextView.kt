/*
 * A clickable frame that inflates a checkbox and a text view, then forwards the Checkable calls,
 * text and styling to them, so the checkbox holds the only checked state. XML attributes are read
 * once in init. The two padding properties rerun updateLayoutParams each time they are set, and it
 * runs again after inflation finishes. A click toggles the box before click listeners run, and
 * checked changes are offered either as a callback or as an Observable.
 */
package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.ixdelia.ui.R as IxdeliaR
import io.reactivex.Observable
import kotlin.properties.Delegates

open class CheckableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Checkable {

    /**
     * -1 means unset: updateLayoutParams skips the matching margin while its padding is -1, so -1
     * cannot be used as a real padding.
     */
    var drawablePadding by Delegates.observable(-1) { _, _, _ -> updateLayoutParams() }
    var textPadding by Delegates.observable(-1) { _, _, _ -> updateLayoutParams() }

    init {
        // Inflation must come first, because the attribute setters below, including the padding
        // observers, look up the checkbox and text view by id.
        inflate(getContext(), R.layout.hl_view_checkable_text, this)
        val outValue = TypedValue()
        // The theme's selectable background becomes the foreground, so click feedback is drawn
        // over the children.
        getContext().theme.resolveAttribute(IxdeliaR.attr.selectableItemBackground, outValue, true)
        foreground = ContextCompat.getDrawable(context, outValue.resourceId)
        isClickable = true
        // Each attribute is applied only when it is present, so the inflated layout's own values
        // stay in place otherwise.
        val a = getContext().theme.obtainStyledAttributes(attrs, R.styleable.CheckableTextView, 0, 0)
        if (a.hasValue(R.styleable.CheckableTextView_android_text)) {
            setText(a.getText(R.styleable.CheckableTextView_android_text))
        }
        if (a.hasValue(R.styleable.CheckableTextView_android_textColor)) {
            findViewById<TextView>(R.id.textView).setTextColor(a.getColorStateList(R.styleable.CheckableTextView_android_textColor))
        }
        if (a.hasValue(R.styleable.CheckableTextView_android_textSize)) {
            val textSize = a.getDimensionPixelSize(R.styleable.CheckableTextView_android_textSize, 0)
            findViewById<TextView>(R.id.textView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        if (a.hasValue(R.styleable.CheckableTextView_android_singleLine)) {
            setSingleLine(a.getBoolean(R.styleable.CheckableTextView_android_singleLine, false))
        }
        if (a.hasValue(R.styleable.CheckableTextView_drawablePadding)) {
            drawablePadding = a.getDimensionPixelSize(R.styleable.CheckableTextView_drawablePadding, -1)
        }
        if (a.hasValue(R.styleable.CheckableTextView_textPadding)) {
            textPadding = a.getDimensionPixelSize(R.styleable.CheckableTextView_textPadding, -1)
        }
        a.recycle()
    }

    fun checkedChanges(): Observable<Boolean> {
        // skipInitialValue drops the value emitted on subscription, so only later changes arrive.
        return findViewById<AppCompatCheckBox>(R.id.checkBox).checkedChanges().skipInitialValue()
    }

    fun onCheckedChange(action: (Boolean) -> Unit) {
        // This sets the checkbox's single listener and replaces any listener set before.
        findViewById<AppCompatCheckBox>(R.id.checkBox).setOnCheckedChangeListener { _, isChecked ->
            action(isChecked)
        }
    }

    fun setText(@StringRes stringId: Int) {
        findViewById<TextView>(R.id.textView).setText(stringId)
    }

    fun setText(text: CharSequence) {
        findViewById<TextView>(R.id.textView).text = text
    }

    fun setSingleLine(singleLine: Boolean) {
        findViewById<TextView>(R.id.textView).isSingleLine = singleLine
    }

    override fun isChecked() = findViewById<AppCompatCheckBox>(R.id.checkBox).isChecked

    override fun setChecked(checked: Boolean) {
        findViewById<AppCompatCheckBox>(R.id.checkBox).isChecked = checked
    }

    override fun toggle() {
        findViewById<AppCompatCheckBox>(R.id.checkBox).toggle()
    }

    override fun performClick(): Boolean {
        // Toggling before super.performClick means any click listener already sees the new state.
        toggle()
        return super.performClick()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs again here so the margins are applied once this view has finished inflating from
        // XML.
        updateLayoutParams()
    }

    fun updateLayoutParams() {
        val checkBoxLayoutParams = findViewById<AppCompatCheckBox>(R.id.checkBox).layoutParams as FrameLayout.LayoutParams
        if (drawablePadding != -1) {
            checkBoxLayoutParams.marginEnd = drawablePadding
            findViewById<AppCompatCheckBox>(R.id.checkBox).layoutParams = checkBoxLayoutParams
        }
        if (textPadding != -1) {
            // Measuring with both specs set to 0 (unspecified) gives the checkbox's preferred
            // width, even before layout.
            findViewById<AppCompatCheckBox>(R.id.checkBox).measure(0, 0)
            val textLayoutParams = findViewById<TextView>(R.id.textView).layoutParams as FrameLayout.LayoutParams
            // The text's end margin reserves the checkbox width, the checkbox's end margin and
            // textPadding, for example 48 + 8 + 4 = 60 px.
            textLayoutParams.marginEnd = findViewById<AppCompatCheckBox>(R.id.checkBox).measuredWidth + checkBoxLayoutParams.marginEnd + textPadding
            findViewById<TextView>(R.id.textView).layoutParams = textLayoutParams
        }
    }
}
