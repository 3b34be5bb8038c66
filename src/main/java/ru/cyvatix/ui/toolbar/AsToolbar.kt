/*
 * Toolbar subclass that swaps the stock title for its own single-line TextView, optionally stacked
 * above a subtitle, and sets the navigation icon to none, a back arrow, close or search. The
 * constructor reads the styled attributes into fields and property setters, then calls
 * initTitleView, which needs withSubtitle, the texts and contentColor to be set already. The
 * contentColor and navigationMode setters re-tint or rebuild the icon on each change. SavedState
 * carries the navigation mode across configuration changes.
 */
package ru.cyvatix.ui.toolbar

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.R.attr
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.cyvatix.core.R

/**
 * Toolbar with a configurable navigation icon type (none, back, close or search),
 * a title and an optional subtitle.
 */
class AsToolbar : Toolbar {

    /**
     * Values accepted by navigationMode and the asNavigationType attribute; any other value
     * behaves like NAVIGATION_TYPE_NONE.
     */
    companion object {

        const val NAVIGATION_TYPE_NONE = 0
        const val NAVIGATION_TYPE_BACK = 1
        const val NAVIGATION_TYPE_CLOSE = 2
        const val NAVIGATION_TYPE_SEARCH = 3
    }

    private lateinit var titleView: TextView
    private var subtitleTextView: TextView? = null
    private var titleText: String? = null
    private var subtitleText: String? = null

    private var withSubtitle = false
    /**
     * Tints the current navigation icon and the title; the subtitle keeps its own fixed white.
     */
    var contentColor: Int = Color.WHITE
        set(value) {
            field = value
            // mutate() gives this view its own drawable state, so the color filter does not spread
            // to other users of the same drawable resource.
            navigationIcon?.mutate()?.setColorFilter(value, PorterDuff.Mode.SRC_ATOP)
            // The constructor assigns this property before initTitleView creates titleView, so the
            // lateinit field can still be unset here.
            if (::titleView.isInitialized) {
                titleView.setTextColor(value)
            }
        }
    /**
     * Each assignment builds a new icon; for NAVIGATION_TYPE_NONE or an unknown value no icon or
     * description is produced, so whatever icon is already shown stays in place.
     */
    var navigationMode: Int = NAVIGATION_TYPE_NONE
        set(value) {
            field = value
            val navigationIcon = createNavigationIcon(navigationMode)
            // A transparent contentColor leaves the icon untinted instead of making it invisible.
            if (contentColor != Color.TRANSPARENT && navigationIcon != null) {
                navigationIcon.mutate().setColorFilter(contentColor, PorterDuff.Mode.SRC_ATOP)
            }
            navigationIcon?.let { setNavigationIcon(navigationIcon) }
            getNavigationDescriptionString(navigationMode)?.let { setNavigationContentDescription(it) }
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = attr.toolbarStyle) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AsToolbar, defStyleAttr, 0)

        titleText = a.getString(R.styleable.AsToolbar_titleText)
        subtitleText = a.getString(R.styleable.AsToolbar_subtitleText)

        // Assigned before navigationMode so the icon built by the navigationMode setter gets the
        // attribute color.
        contentColor = a.getColor(R.styleable.AsToolbar_contentColor, Color.WHITE)
        withSubtitle = a.getBoolean(R.styleable.AsToolbar_withSubtitle, false)

        navigationMode = a.getInt(R.styleable.AsToolbar_asNavigationType, NAVIGATION_TYPE_NONE)

        a.recycle()

        // Must run last, because it reads withSubtitle, titleText, subtitleText and contentColor
        // set above.
        initTitleView()
    }

    fun setToolbarTitle(@StringRes titleResId: Int) {
        titleText = resources.getString(titleResId)
        titleView.text = titleText
    }

    fun setToolbarTitle(title: CharSequence?) {
        titleText = title?.toString()
        titleView.text = titleText
    }

    /**
     * Without withSubtitle there is no subtitle view, so the text is only stored.
     */
    fun setToolbarSubtitle(subtitle: String?) {
        subtitleText = subtitle
        subtitleTextView?.text = subtitleText
    }

    fun setTitleAlpha(alpha: Float) {
        titleView.alpha = alpha
    }

    fun initTitleView() {
        // Reuses a child with id tvTitle when one is found; otherwise it builds a new TextView.
        titleView = findViewById(R.id.tvTitle) ?: createTitleView()
        titleView.setTextColor(contentColor)

        // With a subtitle, the title and subtitle are stacked in a vertical LinearLayout that
        // fills the toolbar width; otherwise the title is added directly.
        if (withSubtitle) {
            val titleContainer = LinearLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER_VERTICAL
                orientation = LinearLayout.VERTICAL
            }

            subtitleTextView = createSubtitleTextView()

            titleContainer.addView(titleView)
            titleContainer.addView(subtitleTextView)
            addView(titleContainer)
        } else {
            addView(titleView)
        }

        titleView.text = titleText
        subtitleTextView?.text = subtitleText
    }

    fun createTitleView(): TextView {
        return TextView(context).apply {
            // Font loading is skipped when the view renders in edit mode.
            if (!isInEditMode) {
                typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
            }
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.title_text_size).toFloat())
            isSingleLine = true
        }
    }

    fun createSubtitleTextView(): TextView =
            TextView(context).apply {
                setTextColor(Color.WHITE)
                // The subtitle stays white at 70% opacity, independent of contentColor.
                alpha = 0.7f
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.subtitle_text_size).toFloat())

                if (!isInEditMode) {
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                }

                gravity = Gravity.CENTER_VERTICAL

                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.subtitle_text_size).toFloat())

                isSingleLine = true
            }

    fun createNavigationIcon(navigationType: Int): Drawable? {
        return when (navigationType) {
            NAVIGATION_TYPE_BACK -> createArrowDrawable()
            NAVIGATION_TYPE_CLOSE -> ContextCompat.getDrawable(context, R.drawable.ic_close)
            NAVIGATION_TYPE_SEARCH -> ContextCompat.getDrawable(context, R.drawable.ic_search)
            else -> null
        }
    }

    /**
     * Accessibility label for the navigation button; null for none, so the existing description is
     * left unchanged.
     */
    fun getNavigationDescriptionString(navigationType: Int): String? {
        return when (navigationType) {
            NAVIGATION_TYPE_BACK -> resources.getString(R.string.talk_back_back_button)
            NAVIGATION_TYPE_CLOSE -> resources.getString(R.string.talk_back_close_button)
            NAVIGATION_TYPE_SEARCH -> resources.getString(R.string.tb_search)
            else -> null
        }
    }

    fun createArrowDrawable(): DrawerArrowDrawable {
        return DrawerArrowDrawable(context).apply {
            // Progress 1 draws the DrawerArrowDrawable fully as a back arrow rather than the
            // hamburger shape.
            progress = 1.0f
            alpha = 255
        }
    }

    /**
     * Only the navigation mode is persisted on top of the Toolbar state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.navigationType = navigationMode
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Going through the setter rebuilds and re-tints the icon for the restored mode.
            navigationMode = state.navigationType
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    open class SavedState : Toolbar.SavedState {
        internal var navigationType: Int = 0

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads the extra int after the Toolbar state, in the same order that writeToParcel
         * appends it.
         */
        constructor(data: Parcel, loader: ClassLoader?) : super(data, loader) {
            navigationType = data.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(navigationType)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(parcel: Parcel, loader: ClassLoader) = SavedState(parcel, loader)

                override fun createFromParcel(parcel: Parcel) = SavedState(parcel, null)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }

    }

}
