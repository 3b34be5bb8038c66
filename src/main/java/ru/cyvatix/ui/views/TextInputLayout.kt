/*
 * Builds a text field with a floating hint, a grey mask that shows the unfilled rest of a pattern,
 * an optional trailing image and an error state. The constructor inflates a fixed layout and picks
 * its five children by index. It then reads XML attributes into fields, and only after that
 * applies them in setUp. Focus changes, text edits and setText move the hint between a resting
 * position and a raised, scaled-down position, and hintIsUp records which one it is in. Saved
 * state carries the typed text and stringTag across recreation.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.ixdelia.ui.utils.getString

import ru.cyvatix.base.R
import ru.cyvatix.screen.common.view.TextWatcherAdapter
import ru.cyvatix.ui.views.errorable.FrameLayoutErrorable

class TextInputLayout(
    context: Context,
    attrs: AttributeSet,
) : FrameLayoutErrorable(context, attrs) {

    /**
     * Extra drawable state merged in onCreateDrawableState while hasError() is true, so background
     * selectors can style the error look.
     */
    private val DRAWABLE_STATE_ERROR = intArrayOf(R.attr.stateError)

    var stringTag: String? = null
    private val etInputInner: EditText
    private val ivDrawableInner: ImageView
    private val tvHintInner: TextView
    private val tvMaskInner: TextView
    private val vClickableInner: View
    /**
     * Holds the trailing image whether it came from the drawable attribute or from setDrawable;
     * setUpChildPadding reads it to widen the input's right padding.
     */
    private var drawable: Drawable? = null
    /**
     * Right padding of the inflated EditText, captured once so that recomputed padding starts from
     * this base and does not grow on each call.
     */
    private val inputPaddingRight: Int
    private var showTextShadow = false
    var allCaps = false
        private set
    private var textColor: Int = Color.BLACK
    private var errorTextColor: Int = Color.WHITE
    private var hintColor = 0
    private var hintText: String? = null
    var maskText: String? = null
    /**
     * Upward offset of the raised hint, in pixels; it is computed in initParams, so it stays 0
     * until setUp has measured the children.
     */
    private var hintTranslation = 0f
    private var inputTranslation = 0f
    private var hintIsUp = false
    private var localFocusChangeListener: OnFocusChangeListener? = null
    /**
     * Assigning a listener immediately reports the current hint position, so the new listener
     * starts in sync without waiting for the next move.
     */
    var hintViewListener: HintViewListener? = null
        set(value) {
            field = value
            if (hintIsUp) {
                value?.onHintUp()
            } else {
                value?.onHintDown()
            }
        }

    val text: Editable
        get() = etInputInner.text

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Children are read by index below, so the layout must keep the order hint, mask, input,
        // image, clickable overlay.
        inflater.inflate(R.layout.text_input_layout, this, true)
        tvHintInner = getChildAt(0) as TextView
        tvMaskInner = getChildAt(1) as TextView
        etInputInner = getChildAt(2) as EditText
        inputPaddingRight = etInputInner.paddingRight
        ivDrawableInner = getChildAt(3) as ImageView
        vClickableInner = getChildAt(4) as View
        // Lets this layout show the pressed and focused states of the inner EditText, which a
        // background selector can then use.
        setAddStatesFromChildren(true)

        // Attributes must be read before setUp, because setUp applies drawable, allCaps,
        // showTextShadow and hintColor from the fields set here.
        getCustomAttributes(attrs)
        setUp()
    }

    /**
     * Clicks go to the overlay view instead of this layout, so a listener set here fires wherever
     * the overlay covers the field.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        vClickableInner.setOnClickListener(listener)
    }

    /**
     * With text, the hint jumps up without animation and the cursor is sent to the end. With null
     * or empty text and no focus, the hint animates down and gets its normal colour back.
     */
    fun setText(text: String?) {
        etInputInner.setText(text)
        etInputInner.post { etInputInner.setSelection(0, 0) }
        setUpMaskText()
        if (!text.isNullOrEmpty()) {
            hintUp()
            setCursorPosition(etInputInner.text.length)
        } else if (!etInputInner.hasFocus()) {
            animateHintDown()
            tvHintInner.setTextColor(hintColor)
        }
    }

    fun observe(): InitialValueObservable<TextViewAfterTextChangeEvent>{
        return etInputInner.afterTextChangeEvents()
    }

    fun setText(id: Int) {
        setText(resources.getString(id))
    }

    /**
     * Updates hintText as well as the view, so clearError restores this hint rather than the one
     * from XML.
     */
    fun setHint(id: Int) {
        hintText = this.getString(id)
        tvHintInner.setText(id)
    }

    /**
     * Replaces every filter, including the AllCaps filter set in setUpInputView when allCaps is
     * true.
     */
    fun setFilters(filters: Array<InputFilter>) {
        etInputInner.filters = filters
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        etInputInner.setOnEditorActionListener(listener)
    }

    fun setInputType(type: Int) {
        etInputInner.inputType = type
    }

    /**
     * Recomputes the right padding so that typed text stops before the new image.
     */
    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
        ivDrawableInner.setImageDrawable(this.drawable)
        setUpChildPadding()
    }

    fun setImeOptions(imeOptions: Int) {
        // The or always adds the flag: a caller passing IME_ACTION_DONE gets DONE plus
        // IME_FLAG_NO_EXTRACT_UI, and a caller that already includes the flag keeps it.
        etInputInner.imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        etInputInner.addTextChangedListener(watcher)
    }

    fun setCursorPosition(position: Int) {
        etInputInner.setSelection(position)
    }

    fun setEditable(enabled: Boolean) {
        etInputInner.isEnabled = enabled
        etInputInner.isFocusable = enabled
        etInputInner.isFocusableInTouchMode = enabled
        etInputInner.isClickable = enabled
    }

    /**
     * Shows the error styling and the EditText's own error text; the hint text stays unchanged.
     */
    fun setError(error: String?) {
        showError()
        etInputInner.error = error
    }

    /**
     * Puts the message in place of the hint; clearError later restores hintText.
     */
    fun setError(resId: Int) {
        tvHintInner.text = resources.getString(resId)
        showError()
    }

    /**
     * refreshDrawableState makes onCreateDrawableState run again, and hasError() now adds the
     * error state.
     */
    override fun showError() {
        super.showError()
        refreshDrawableState()
        with(tvHintInner) {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
            setTextColor(errorTextColor)
        }
    }

    /**
     * Editing the text calls this through the watcher in setUpInputView, so the error look is
     * removed as soon as the user types.
     */
    override fun clearError() {
        super.clearError()
        with(tvHintInner) {
            text = hintText
            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
            setTextColor(hintColor)
        }
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so that mergeDrawableStates has room for the single error state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (hasError()) {
            View.mergeDrawableStates(drawableState, DRAWABLE_STATE_ERROR)
        }

        return drawableState
    }

    /**
     * A disabled field is dimmed to half opacity and emptied through setText(null), which lowers
     * the hint if the input has no focus.
     */
    override fun setEnabled(enabled: Boolean) {
        etInputInner.isEnabled = enabled
        etInputInner.isFocusable = enabled
        etInputInner.isFocusableInTouchMode = enabled
        alpha = if (enabled) 1f else 0.5f
        if (!enabled) {
            setText(null)
        }
    }

    /**
     * The listener is kept instead of being installed, because the EditText's own focus listener
     * calls it after moving the hint.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener) {
        localFocusChangeListener = listener
    }

    override fun setOnKeyListener(listener: OnKeyListener) {
        etInputInner.setOnKeyListener(listener)
    }

    private fun setUp() {
        with(tvMaskInner) {
            alpha = 0f
            // Applies the mask's current size again in pixels, without any change of value.
            if (textSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }

        with(tvHintInner) {
            setTextColor(hintColor)
            pivotX = 0.5f
            pivotY = 0.5f
        }

        // Applies a drawable read from XML through the public setter, so it is shown and the
        // padding accounts for it.
        drawable?.let { setDrawable(it) }
        // Measuring must come before initParams, which derives the hint offsets from these
        // measured heights.
        measureChildViews()
        initParams()
        setUpInputView()
        setUpMaskText()
        setUpChildPadding()
    }

    private fun setUpInputView() {
        with(etInputInner) {
            setBackgroundColor(Color.TRANSPARENT)
            // Text preset by the inputText attribute raises the hint at once, without animation.
            text?.apply {
                if (!isNullOrEmpty()) hintUp()
            }
            if (allCaps) {
                // Replaces the EditText's filters with AllCaps only.
                etInputInner.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
            }
            if (showTextShadow) {
                setShadowLayer(1f * resources.displayMetrics.density, 0f, 1f * resources.displayMetrics.density, ContextCompat.getColor(this.context, R.color.black_opacity_6))
            }
            // The wrapper moves the hint first and then forwards the event to any listener given
            // through setOnFocusChangeListener.
            onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                onFocusChanged(hasFocus)
                localFocusChangeListener?.onFocusChange(etInputInner, hasFocus)
            }
        }
        etInputInner.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                if (hasError()) clearError()
                setUpMaskText()
            }
        })
    }

    /**
     * Gaining focus always raises the hint. Losing focus lowers it only when the text is empty;
     * otherwise the caret is moved back to the start.
     */
    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (!hintIsUp) animateHintUp()
        } else {
            if (text.isNullOrEmpty() && hintIsUp) animateHintDown()
            else etInputInner.setSelection(0, 0)
        }
    }

    private fun measureChildViews() {
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so each view reports its content size regardless
        // of its parent.
        etInputInner.measure(0, 0)
        tvHintInner.measure(0, 0)
        measure(0, 0)
    }

    private fun setUpChildPadding() {
        // Example: base padding 16, drawable 24 wide with right margin 8 gives 16 + 24 + 8 = 48
        // pixels of right padding.
        var childPadding = inputPaddingRight
        if (drawable != null) {
            val layoutParams = ivDrawableInner.layoutParams as MarginLayoutParams
            childPadding += drawable!!.intrinsicWidth + layoutParams.rightMargin
        }
        etInputInner.setPadding(etInputInner.paddingLeft, etInputInner.paddingTop, childPadding, etInputInner.paddingBottom)
    }

    private fun getCustomAttributes(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TextInputLayout,
            0,
            0
        )
        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        if (typedArray != null) {
            try {
                hintText = typedArray.getString(R.styleable.TextInputLayout_hint)
                tvHintInner.text = hintText
                maskText = typedArray.getString(R.styleable.TextInputLayout_mask)
                // Text is set straight on the EditText; setUpInputView later raises the hint if
                // this text is not empty.
                etInputInner.setText(typedArray.getString(R.styleable.TextInputLayout_inputText))
                textColor =
                    typedArray.getColor(R.styleable.TextInputLayout_textColor, Color.BLACK)
                errorTextColor =
                    typedArray.getColor(
                        R.styleable.TextInputLayout_errorTextColor,
                        ContextCompat.getColor(context, R.color.red_FF4056)
                    )
                etInputInner.setTextColor(textColor)
                tvMaskInner.setTextColor(textColor)
                val cursor = typedArray.getDrawable(R.styleable.TextInputLayout_cursor)
                // A cursor drawable from XML takes priority; otherwise the default cursor is
                // tinted with the text colour.
                if (cursor != null) {
                    setCursorDrawable(etInputInner, cursor)
                } else {
                    setCursorColor(etInputInner, textColor)
                }

                setBackgroundResource(
                    typedArray.getResourceId(
                        R.styleable.TextInputLayout_background,
                        R.drawable.document_input_view_bg
                    )
                )
                // The font lookup is skipped in the layout editor preview.
                if (!isInEditMode) {
                    val fontId = typedArray.getResourceId(
                        R.styleable.TextInputLayout_inputTypeface,
                        R.font.roboto_regular
                    )
                    val inputTypeface = ResourcesCompat.getFont(context, fontId)
                    tvMaskInner.typeface = inputTypeface
                    etInputInner.typeface = inputTypeface
                }
                val textSize =
                    typedArray.getDimension(R.styleable.TextInputLayout_textSize, 0f)
                if (textSize > 0) {
                    etInputInner.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    tvMaskInner.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
                val nextFocusId =
                    typedArray.getResourceId(R.styleable.TextInputLayout_nextFocusField, -1)
                // A next-focus target makes the keyboard action move forward; otherwise the action
                // is Done. Both keep IME_FLAG_NO_EXTRACT_UI.
                if (nextFocusId != -1) {
                    etInputInner.nextFocusForwardId = nextFocusId
                    etInputInner.imeOptions = EditorInfo.IME_ACTION_NEXT or EditorInfo.IME_FLAG_NO_EXTRACT_UI
                } else {
                    etInputInner.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
                }
                hintColor =
                    typedArray.getColor(R.styleable.TextInputLayout_hintColor, Color.GRAY)
                val drawableId = typedArray.getResourceId(R.styleable.TextInputLayout_drawable, 0)
                if (drawableId != 0) {
                    drawable = AppCompatResources.getDrawable(context, drawableId)
                }
                allCaps = typedArray.getBoolean(R.styleable.TextInputLayout_allCaps, false)
                showTextShadow =
                    typedArray.getBoolean(R.styleable.TextInputLayout_showTextShadow, false)
            } finally {
                typedArray.recycle()
            }
        }
    }

    private fun initParams() {
        // Example with density 2, hint height 40 and layout height 100: padding is 12, so
        // hintTranslation = (30.6 + 100) / 2 - 38.25 - 12 = 15.05 pixels.
        val defaultPadding = 6 * resources.displayMetrics.density;
        hintTranslation =
            (tvHintInner.measuredHeight * 0.765f + measuredHeight) / 2 - measuredHeight * 0.765f / 2 - defaultPadding
        // inputTranslation is cut to a whole number of pixels: with hint height 40 it is (40 *
        // 0.765 / 2) = 15.3, which becomes 15.
        inputTranslation = (tvHintInner.measuredHeight * 0.765f / 2).toInt().toFloat()
    }

    /**
     * The mask view shows the typed text followed by the rest of the mask. For mask "+7 (___)" and
     * input "+7 (9", the result is "+7 (9__)".
     */
    private fun setUpMaskText() {
        val maskText = maskText
        val inputText = etInputInner.text.toString()
        // Without a mask, or once the input is longer than the mask, the method returns early and
        // the mask view keeps its earlier text.
        if (maskText == null || maskText.length < inputText.length) return
        val result = etInputInner.text.toString() + maskText.subSequence(
            inputText.length,
            maskText.length
        )
        tvMaskInner.text = result
    }

    /**
     * Same end state as animateHintUp but applied at once, for text that is set from code or
     * restored.
     */
    private fun hintUp() {
        hintIsUp = true
        tvHintInner.clearAnimation()
        tvHintInner.translationY = -hintTranslation
        tvHintInner.scaleX = 0.765f
        tvHintInner.scaleY = 0.765f
        tvHintInner.setTextColor(hintColor)
        tvHintInner.alpha = 0.8f
        tvMaskInner.alpha = 0.4f

        if (hintViewListener != null) {
            hintViewListener!!.onHintUp()
        }
    }

    private fun animateHintUp() {
        hintIsUp = true
        tvHintInner.clearAnimation()
        // Moves up by hintTranslation and scales to 0.765 in 200 ms while the mask fades in to 0.4
        // alpha.
        tvHintInner.animate()
            .translationY(-hintTranslation)
            .setDuration(200)
            .alpha(0.8f)
            .scaleX(0.765f)
            .scaleY(0.765f)
        tvMaskInner.clearAnimation()
        tvMaskInner.animate()
            .setDuration(200)
            .alpha(0.4f)

        if (hintViewListener != null) {
            hintViewListener!!.onHintUp()
        }
    }

    private fun animateHintDown() {
        hintIsUp = false
        tvHintInner.clearAnimation()
        // Reverses animateHintUp: the hint goes back to offset 0 and full size, and the mask fades
        // fully out.
        tvHintInner.animate()
            .translationY(0f)
            .setDuration(200)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
        tvMaskInner.clearAnimation()
        tvMaskInner.animate()
            .setDuration(200)
            .alpha(0f)

        if (hintViewListener != null) {
            hintViewListener!!.onHintDown()
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val inputText = etInputInner.text.toString()
        val tag = stringTag
        // The parent state is asserted non-null because SavedState requires a non-null superState.
        val superState: Parcelable = super.onSaveInstanceState()!!
        return SavedState(inputText, tag, superState)
    }

    /**
     * A state of any other type goes to the parent unchanged; a SavedState passes on its
     * superState and restores text and stringTag itself.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        etInputInner.setText(state.inputText)
        etInputInner.post {
            etInputInner.setSelection(
                0,
                0
            )
        }
        stringTag = state.tag
        // Restored text raises the hint without animation, because no focus event follows the
        // restore.
        if (!TextUtils.isEmpty(etInputInner.text)) hintUp()
    }

    interface HintViewListener {
        fun onHintUp()
        fun onHintDown()
    }

    /**
     * Written to the parcel as the parent state, then inputText, then tag; the private constructor
     * must read them back in that same order.
     */
    class SavedState : BaseSavedState {

        val inputText: String?
        val tag: String?

        constructor(inputText: String?, tag: String?, superState: Parcelable) : super(superState) {
            this.inputText = inputText
            this.tag = tag
        }

        private constructor(parcel: Parcel) : super(parcel) {
            inputText = parcel.readString()
            tag = parcel.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(inputText)
            out.writeString(tag)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}

/**
 * Change cursor color
 *
 * @param view  [EditText]
 * @param color cursor color
 */
fun setCursorColor(view: EditText, @ColorInt color: Int) {
    // Reads the private cursor resource id and the editor object from TextView through reflection,
    // tints the cursor, and writes it into the editor. Any exception is caught and ignored, and
    // the cursor is left as it was.
    try {
        var ff = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        ff.isAccessible = true
        val drawableResId = ff.getInt(view)

        ff = TextView::class.java.getDeclaredField("mEditor")
        ff.isAccessible = true
        val editor = ff.get(view)

        val drawable = ContextCompat.getDrawable(view.context, drawableResId)
        // For a layered cursor only the second layer is tinted, so the other layers keep their own
        // colours.
        if (drawable is LayerDrawable && drawable.numberOfLayers > 1) {
            drawable.getDrawable(1)?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        // The same tinted drawable fills both array slots.
        val drawables = arrayOf(drawable, drawable)

        ff = editor.javaClass.getDeclaredField("mCursorDrawable")
        ff.isAccessible = true
        ff.set(editor, drawables)
    } catch (ignored: Exception) {
    }
}

/**
 * Installs the given drawable as the cursor through the same reflective editor field as
 * setCursorColor, without tinting it, and ignores any exception.
 */
fun setCursorDrawable(view: EditText, drawable: Drawable) {
    try {
        var ff = TextView::class.java.getDeclaredField("mEditor")
        ff.isAccessible = true
        val editor = ff.get(view)

        val drawables = arrayOf(drawable, drawable)

        ff = editor.javaClass.getDeclaredField("mCursorDrawable")
        ff.isAccessible = true
        ff.set(editor, drawables)
    } catch (ignored: Exception) {
    }
}
