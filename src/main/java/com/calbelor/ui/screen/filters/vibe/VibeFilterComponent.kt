/*
 * Dagger component for the vibe filter scope, built on FiltersComponent and VibeFilterModule, that
 * supplies the presenter.
 */
package com.calbelor.ui.screen.filters.vibe

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@VibeFilterScope
@Component(
    dependencies = [FiltersComponent::class],
    modules = [VibeFilterModule::class]
)
interface VibeFilterComponent {

    fun presenter(): VibeFilterPresenter
}
