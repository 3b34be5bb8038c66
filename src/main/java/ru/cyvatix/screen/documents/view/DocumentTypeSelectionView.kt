/*
 * Presents a vertical choice among three document types and keeps the chosen one, its highlight
 * and an error look in step. A click on an option assigns selectedDocumentType, whose setter
 * highlights the matching option through selectView and then notifies the listener. showError and
 * clearError thicken or restore the two dividers and refresh the drawable state, which
 * onCreateDrawableState turns into the error attribute. Because selectView calls clearError, any
 * successful selection also removes a shown error.
 */
package ru.cyvatix.screen.documents.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo.DocumentType
import ru.cyvatix.ui.views.errorable.LinearLayoutErrorable

class DocumentTypeSelectionView(context: Context, attrs: AttributeSet) : LinearLayoutErrorable(context, attrs) {
    /**
     * State set merged into the drawable state while hasError() is true, so drawables can react to
     * an error.
     */
    private val DRAWABLE_STATE_ERROR = intArrayOf(ru.cyvatix.base.R.attr.stateError)

    /**
     * Called after every assignment of selectedDocumentType, including programmatic ones and NAN;
     * when null, nobody is told.
     */
    private var listener: ((DocumentType) -> Unit)? = null
    /**
     * Starts as NAN with nothing highlighted; the setter highlights the passport, travel passport
     * or birth certificate option, while NAN or any other value changes nothing on screen and
     * leaves the earlier highlight in place.
     */
    var selectedDocumentType = DocumentType.NAN
        set(value) {
            field = value
            when (value) {
                DocumentType.PASSPORT -> {
                    val layout: FrameLayout = findViewById(R.id.btnPassport)
                    selectView(layout)
                }
                DocumentType.TRAVEL_PASSPORT -> {
                    val layout: FrameLayout = findViewById(R.id.btnTravelPassport)
                    selectView(layout)
                }
                DocumentType.BIRTH_CERTIFICATE -> {
                    val layout: FrameLayout = findViewById(R.id.btnBirthCertificate)
                    selectView(layout)
                }
                else -> {
                }
            }
            // Runs even when the value is unchanged or has no matching option.
            listener?.invoke(value)

        }
    /**
     * Option highlighted now, kept so selectView can reset it when another is chosen; null until
     * the first matching selection.
     */
    private var selectedView: ViewGroup? = null

    override fun showError() {
        super.showError()
        val divider1: View = findViewById(R.id.divider1)
        val params: ViewGroup.LayoutParams = divider1.layoutParams
        // Height in pixels is density times 2, truncated to Int: density 2.75 gives 5 px, while
        // clearError's density times 1 gives 2 px at the same density.
        params.height = (divider1.resources.displayMetrics.density * 2f).toInt()
        divider1.requestLayout()
        val divider2: View = findViewById(R.id.divider2)
        val params2: ViewGroup.LayoutParams = divider2.layoutParams
        params2.height = (divider2.resources.displayMetrics.density * 2f).toInt()
        divider2.requestLayout()
        // Re-runs onCreateDrawableState so the error state is added or dropped right away.
        refreshDrawableState()

    }

    override fun clearError() {
        super.clearError()
        val divider1: View = findViewById(R.id.divider1)
        val params: ViewGroup.LayoutParams = divider1.layoutParams
        params.height = (divider1.resources.displayMetrics.density * 1f).toInt()
        divider1.requestLayout()
        val divider2: View = findViewById(R.id.divider2)
        val params2: ViewGroup.LayoutParams = divider2.layoutParams
        params2.height = (divider2.resources.displayMetrics.density * 1f).toInt()
        divider2.requestLayout()
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room for the single error state.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (hasError()) {
            mergeDrawableStates(drawableState, DRAWABLE_STATE_ERROR)
        }
        return drawableState
    }

    init {
        setOrientation(LinearLayout.VERTICAL)
        // The option ids used by the click listeners below exist only after this inflation, so it
        // must come first.
        inflate(context, R.layout.document_type_selection_view, this)
        findViewById<FrameLayout>(R.id.btnPassport).setOnClickListener {
            selectedDocumentType = DocumentType.PASSPORT
        }
        findViewById<FrameLayout>(R.id.btnTravelPassport).setOnClickListener {
            selectedDocumentType = DocumentType.TRAVEL_PASSPORT
        }
        findViewById<FrameLayout>(R.id.btnBirthCertificate).setOnClickListener {
            selectedDocumentType = DocumentType.BIRTH_CERTIFICATE
        }
    }

    // Each option is a group holding a label (child 0) and a radio button (child 1)
    fun selectView(view: ViewGroup) {
        // The previous option gets dark text and is unchecked before the new one gets the primary
        // color and a check, so only one radio stays checked; the casts require children in
        // label-then-radio order.
        clearError()
        selectedView?.let {
            ((it.getChildAt(0)) as TextView).setTextColor(ContextCompat.getColor(context, R.color.black_opacity_87))
            ((it.getChildAt(1)) as RadioButton).isChecked = false
        }
        ((view.getChildAt(0)) as TextView).setTextColor(ContextCompat.getColor(context, R.color.primary))
        ((view.getChildAt(1)) as RadioButton).isChecked = true
        selectedView = view
    }


    /**
     * A new listener is not told about the current selection.
     */
    fun setListener(listener: ((DocumentType) -> Unit)?) {
        this.listener = listener
    }
}
