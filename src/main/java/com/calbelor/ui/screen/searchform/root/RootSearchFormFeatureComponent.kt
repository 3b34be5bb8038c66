package com.calbelor.ui.screen.searchform.root

import com.ixdelia.utils.BuildInfo
import dagger.Component

/**
 * The root search form's graph, built by DaggerRootSearchFormFeatureComponent from
 * RootSearchFormFeatureDependencies.
 */
@Component(dependencies = [RootSearchFormFeatureDependencies::class])
interface RootSearchFormFeatureComponent {
    fun buildInfo(): BuildInfo
    fun presenter(): RootSearchFormPresenter
}
