/*
 * Builds the profile feature's outward navigator from four screen-level navigators, so the profile
 * screen can open the auth, developer and rate-us screens and start a search through one object.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.navigator.AuthScreenNavigator
import com.calbelor.navigator.DeveloperScreenNavigator
import com.calbelor.navigator.RateUsScreenNavigator
import com.calbelor.navigator.SearchStarterNavigator

/**
 * Kotlin delegation sends each member to the argument passed for its interface, so swapping one
 * argument changes only that interface's targets.
 */
class ProfileFeatureNavigatorImpl(
    authScreenNavigator: AuthScreenNavigator,
    developerScreenNavigator: DeveloperScreenNavigator,
    rateUsScreenNavigator: RateUsScreenNavigator,
    searchRestarterNavigator: SearchStarterNavigator
) : ProfileFeatureExternalNavigator,
    AuthScreenNavigator by authScreenNavigator,
    DeveloperScreenNavigator by developerScreenNavigator,
    RateUsScreenNavigator by rateUsScreenNavigator,
    SearchStarterNavigator by searchRestarterNavigator
