/*
 * Gives the search feature one navigator that covers rate-us prompts, the search form and search
 * starting, by merging three screen navigators.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.RateUsScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator
import com.calbelor.navigator.SearchStarterNavigator
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator

/**
 * Holds no state of its own. Each delegated interface's calls reach only the constructor argument
 * given for that interface.
 */
class SearchFeatureNavigatorImpl(
    rateUsScreenNavigator: RateUsScreenNavigator,
    searchFormScreenNavigator: SearchFormScreenNavigator,
    searchStarterNavigator: SearchStarterNavigator
) : SearchFeatureExternalNavigator,
    RateUsScreenNavigator by rateUsScreenNavigator,
    SearchFormScreenNavigator by searchFormScreenNavigator,
    SearchStarterNavigator by searchStarterNavigator
