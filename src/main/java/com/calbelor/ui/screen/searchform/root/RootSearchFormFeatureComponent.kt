package com.calbelor.ui.screen.searchform.root

import com.ixdelia.utils.BuildInfo

/**
 * The root search form's graph, built by DaggerRootSearchFormFeatureComponent from
 * RootSearchFormFeatureDependencies.
 */
interface RootSearchFormFeatureComponent {
    fun buildInfo(): BuildInfo
    fun presenter(): RootSearchFormPresenter
}
