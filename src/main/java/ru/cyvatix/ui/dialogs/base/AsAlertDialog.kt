/*
 * Base for alert dialogs that share one layout: a colored header with an image, a title, a
 * message, an optional custom content area, and a bar of positive and negative buttons plus a
 * close icon. onCreateView stores the inflated view in rootView and wires the three buttons to
 * overridable handlers that dismiss by default. Subclasses then fill the layout through the
 * setters, which look views up in rootView and so may only run after onCreateView. onStart sizes
 * the window, and setupRecyclerView ties the scroll dividers to a list's scroll position.
 */
package ru.cyvatix.ui.dialogs.base

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import ru.cyvatix.base.R
import ru.cyvatix.ui.BaseDialogFragment
import ru.cyvatix.utils.Hacks

abstract class AsAlertDialog : BaseDialogFragment() {
    /**
     * Reading this before onCreateView has run throws, because the property is lateinit.
     */
    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog)
        // Keeping the instance across configuration changes is what lets subclasses hold callbacks
        // in plain fields.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.as_dialog_base, container, false)

        rootView.findViewById<Button>(R.id.btnNegative).setOnClickListener {
            // A click reaches its handler only when Hacks.needToPreventDoubleClick() returns
            // false.
            if (!Hacks.needToPreventDoubleClick()) {
                onNegativeButtonClick()
            }
        }
        rootView.findViewById<Button>(R.id.btnPositive).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                onPositiveButtonClick()
            }
        }
        rootView.findViewById<AppCompatImageView>(R.id.btnClose).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                onCloseButtonClick()
            }
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // A negative dialog_width leaves the window at the size the style gives it. Otherwise the
        // width is fixed and the height wraps the content.
        if (resources.getDimension(R.dimen.dialog_width) < 0) return
        val width = resources.getDimensionPixelSize(R.dimen.dialog_width)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setTitle(@StringRes res: Int) {
        setTitle(getString(res))
    }

    fun setTitle(title: String) {
        rootView.findViewById<TextView>(R.id.tvTitle).apply {
            // An empty title hides the view so that it takes no space.
            visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
            text = title
        }
    }

    open fun setMessage(@StringRes res: Int) {
        setMessage(getString(res))
    }

    open fun setMessage(message: CharSequence) {
        rootView.findViewById<TextView>(R.id.tvMessage).apply {
            visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
            text = message
        }
    }

    fun setHeaderBgColor(@ColorRes colorRes: Int) {
        // Only shape, gradient and solid-color backgrounds are recolored in place. Any other kind,
        // or a missing activity, leaves the header unchanged.
        val background = rootView.findViewById<AppCompatImageView>(R.id.ivHeaderBg).background
        activity?.let {
            val color = ContextCompat.getColor(it, colorRes)
            when (background) {
                is ShapeDrawable -> {
                    background.paint?.color = color
                }
                is GradientDrawable -> {
                    background.setColor(color)
                }
                is ColorDrawable -> {
                    background.color = color
                }
            }
        }
    }

    fun setHeaderImage(@DrawableRes res: Int) {
        rootView.findViewById<AppCompatImageView>(R.id.ivHeaderImage).setImageResource(res)
    }

    fun setPositiveBtnText(@StringRes res: Int) {
        setPositiveBtnText(getString(res))
    }

    fun setPositiveBtnText(text: String) {
        rootView.findViewById<Button>(R.id.btnPositive).apply {
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            setText(text)
        }
    }

    fun setNegativeBtnText(@StringRes res: Int) {
        setNegativeBtnText(getString(res))
    }

    fun setNegativeBtnText(text: String) {
        // Unlike the positive button, this one is never hidden: empty text falls back to the close
        // label.
        val btnText =
                if (text.isEmpty()) {
                    getString(R.string.label_close)
                } else {
                    text
                }
        rootView.findViewById<Button>(R.id.btnNegative).text = btnText
    }

    /**
     * Each call appends another child, so calling it twice shows both views.
     */
    fun setCustomView(view: View) {
        rootView.findViewById<FrameLayout>(R.id.flContainer).visibility = View.VISIBLE
        rootView.findViewById<FrameLayout>(R.id.flContainer).addView(view)
    }

    /**
     * Subclasses that override these handlers keep the dismiss only if they call super, as the
     * price-change dialog does.
     */
    open fun onNegativeButtonClick() {
        dismiss()
    }

    open fun onPositiveButtonClick() {
        dismiss()
    }

    open fun onCloseButtonClick() {
        dismiss()
    }

    fun setupRecyclerView(recycler: RecyclerView) {
        // Each call adds another listener, so this should be called once per list.
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Dividers are shown only while the list can scroll further in that direction
                with(recyclerView) {
                    // Visibilities change only when this callback runs. Until then the dividers
                    // keep whatever the layout declares.
                    this@AsAlertDialog.rootView.findViewById<View>(R.id.bottomDivider).visibility = if (!canScrollVertically(1)) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    this@AsAlertDialog.rootView.findViewById<View>(R.id.topDivider).visibility = if (canScrollVertically(-1)) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
            }
        })
    }

    fun hideHeader() {
        // GONE, rather than INVISIBLE, collapses the space the header took.
        rootView.findViewById<FrameLayout>(R.id.header).visibility = View.GONE
    }

    fun hideButtonsBar() {
        rootView.findViewById<LinearLayout>(R.id.llButtonsBar).visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
