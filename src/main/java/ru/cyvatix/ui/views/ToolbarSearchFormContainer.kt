/*
 * A size-limited frame layout that, once inflated, configures the SearchFormView child found by
 * R.id.searchFormView and passes page selection on to it.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet

import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormView

class ToolbarSearchFormContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LimitedSizeFrameLayout(context, attrs) {

    /**
     * setUp runs only after inflation because the SearchFormView child does not exist before then,
     * and calling its methods on a failed lookup would throw.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setUp()
    }

    fun setUp() {
        findViewById<SearchFormView>(R.id.searchFormView).hideSeparator()
        findViewById<SearchFormView>(R.id.searchFormView).setIndicatorColor(
            R.color.white
        )
    }

    fun selectPage(page: Int) {
        findViewById<SearchFormView>(R.id.searchFormView).switchToPage(page, false)
    }
}
