package com.ixdelia.navigation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixdelia.navigation.R

/**
 * A modal sheet at the bottom over a dimmed screen; its content goes into
 * R.id.bottomSheetViewContainer. A tap on the dimmed part closes it.
 */
class BottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var isBottomSheetOpened = false
        private set

    private var onClosed: (() -> Unit)? = null
    private val sheet: View
    private val titleView: TextView
    private val subtitleView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_sheet, this)
        sheet = findViewById(R.id.bottomSheet)
        titleView = findViewById(R.id.titleView)
        subtitleView = findViewById(R.id.subtitleView)
        setBackgroundColor(DIM_COLOR)
        visibility = View.GONE
        setOnClickListener { dismiss() }
    }

    fun show() {
        isBottomSheetOpened = true
        visibility = View.VISIBLE
    }

    /**
     * Hides the sheet and calls the closed callback; does nothing when already closed.
     */
    fun dismiss() {
        if (!isBottomSheetOpened) return
        isBottomSheetOpened = false
        visibility = View.GONE
        onClosed?.invoke()
    }

    fun setTitle(title: String?, subtitle: String?) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        subtitleView.text = subtitle
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setOnClosed(onClosed: () -> Unit) {
        this.onClosed = onClosed
    }

    /**
     * Measures the sheet again after its content changed size.
     */
    fun updateBottomSheetState() {
        sheet.requestLayout()
    }

    private companion object {
        val DIM_COLOR = Color.argb(128, 0, 0, 0)
    }
}
