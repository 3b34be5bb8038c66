/*
 * A clickable settings row that shows a title and a value. Each property is an observable delegate
 * that copies new text into its inner TextView. Init inflates the layout first, reads the optional
 * title and value XML attributes through those setters, then applies the theme's selectable
 * background.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.view_preference_text.view.*

import ru.cyvatix.base.R

class PreferenceTextView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * The initial empty string does not trigger the observer; only later assignments update the
     * text view.
     */
    var title: String by Delegates.observable("") { _, _, newValue ->
        titleTextView.text = newValue
    }
    var value: String by Delegates.observable("") { _, _, newValue ->
        valueTextView.text = newValue
    }

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_preference_text, this, true)

        // Inflation must come first, because assigning title or value here writes to child views
        // that exist only after inflate.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PreferenceTextView, 0, 0).run {
            if (hasValue(R.styleable.PreferenceTextView_title)) {
                title = getText(R.styleable.PreferenceTextView_title).toString()
            }
            if (hasValue(R.styleable.PreferenceTextView_value)) {
                value = getText(R.styleable.PreferenceTextView_value).toString()
            }
            // recycle releases the TypedArray after both attributes are read.
            recycle()
        }

        isClickable = true
        isFocusable = true

        // The theme's selectableItemBackground is resolved to a resource id, which gives the row
        // press feedback.
        TypedValue().let {
            context.theme.resolveAttribute(com.ixdelia.ui.R.attr.selectableItemBackground, it, true)
            setBackgroundResource(it.resourceId)
        }
    }
}
