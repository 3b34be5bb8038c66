/*
 * Declares the five services the target picker needs from outside its own graph;
 * DistanceTargetPickerDependenciesComponent implements it, and the fragment hands that component
 * to the screen's component.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface DistanceTargetPickerDependencies {
    fun filtersRepository(): FiltersRepository
    fun stringProvider(): StringProvider
    fun appRouter(): AppRouter
    fun rxSchedulers(): RxSchedulers
    fun searchRepository(): SearchRepository
}
