/*
 * Declares the search tab, passing SearchFormFragment's class name as the main fragment and the
 * class names of SearchingFragment and ResultsFragment, in that order, as dialogRoots.
 */
package ru.cyvatix.navigation

import com.ixdelia.navigation.Tab
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragment

object SearchTab : Tab(
    R.id.bb_search_tab,
    "Search",
    SearchFormFragment::class.java.name,
    dialogRoots = arrayOf(
        SearchingFragment::class.java.name,
        ResultsFragment::class.java.name
    )
)
