package com.calbelor.ui.screen.search.navigator

import com.calbelor.navigator.RateUsScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator
import com.calbelor.navigator.SearchStarterNavigator

/**
 * Screens outside the search feature that it opens: the rate-us dialog, the search form and a
 * new search.
 */
interface SearchFeatureExternalNavigator : RateUsScreenNavigator, SearchFormScreenNavigator, SearchStarterNavigator
