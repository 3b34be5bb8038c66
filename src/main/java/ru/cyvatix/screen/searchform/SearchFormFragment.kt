package ru.cyvatix.screen.searchform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.ixdelia.navigation.OnBackPressHandler
import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.rootsearchform.presenter.SearchFormViewPresenter
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.views.ToolbarSearchFormContainer

/**
 * Root of the Search tab, and the form other screens open to change a search. The form itself is
 * a self-contained view with its own presenter.
 */
class SearchFormFragment : BaseFragment(), OnBackPressHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened over another screen, the form behaves as an overlay.
        setOverlay(arguments?.getBoolean(EXTRA_IS_MODAL) ?: false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored form keeps the page it had.
        val selectedTab = arguments?.takeIf { it.containsKey(EXTRA_SELECTED_TAB) }?.getInt(EXTRA_SELECTED_TAB)
        if (savedInstanceState == null && selectedTab != null) {
            view.findViewById<ToolbarSearchFormContainer>(R.id.toolbarSearchFormContainer).selectPage(selectedTab)
        }
    }

    /**
     * Back on the History page (and the History page's suggestion, which goes back) turns to the
     * one-way and round-trip page.
     */
    override fun onBackPressedHandled(): Boolean {
        val pager = view?.findViewById<ViewPager>(R.id.viewPagerSearchForm) ?: return false
        if (pager.currentItem != SearchFormViewPresenter.PAGE_HISTORY) return false
        pager.currentItem = SearchFormViewPresenter.PAGE_SIMPLE
        return true
    }

    companion object {
        private const val EXTRA_IS_MODAL = "extra_is_modal"
        private const val EXTRA_SELECTED_TAB = "extra_selected_tab"

        /**
         * selectedTab is the page to show: 0 history, 1 one-way and round trip, 2 multi-city.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(isModal: Boolean = false, selectedTab: Int? = null) = SearchFormFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXTRA_IS_MODAL, isModal)
                selectedTab?.let { putInt(EXTRA_SELECTED_TAB, it) }
            }
        }
    }
}
