/*
 * Builds its whole view in code: one TextView padded on all sides by the standard margin. Its text
 * is the string resource whose id create stored in the arguments.
 */
package ru.cyvatix.screen.ticket.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * Bottom sheet that shows one explanatory text, such as what a low-cost or charter flight is.
 */
class InfoBottomSheetFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val margin = resources.getDimensionPixelSize(R.dimen.guides_standard_margin)
        return TextView(inflater.context).apply {
            setPadding(margin, margin, margin, margin)
            // requireArguments throws for an instance made without create. A missing key reads as
            // 0, which is not a valid string resource.
            setText(requireArguments().getInt(EXTRA_TEXT_RES))
        }
    }

    companion object {
        private const val EXTRA_TEXT_RES = "extra_text_res"

        fun create(textRes: Int) = InfoBottomSheetFragment().apply {
            arguments = Bundle().apply { putInt(EXTRA_TEXT_RES, textRes) }
        }
    }
}
