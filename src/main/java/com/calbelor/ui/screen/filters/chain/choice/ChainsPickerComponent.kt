/*
 * Dagger graph creating ChainsPickerPresenter only from what ChainsPickerDependencies exposes.
 */
package com.calbelor.ui.screen.filters.chain.choice

import dagger.Component

@Component(
    modules = [],
    dependencies = [ChainsPickerDependencies::class]
)
interface ChainsPickerComponent {

    fun presenter(): ChainsPickerPresenter
}
