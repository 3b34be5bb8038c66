package com.calbelor.ui.screen.filters.vibe

import dagger.Binds
import dagger.Module

/**
 * The presenter takes the interactor through its contract.
 */
@Module
abstract class VibeFilterModule {

    @VibeFilterScope
    @Binds
    abstract fun bindInteractor(interactor: VibeFilterInteractor): VibeFilterContract.Interactor
}
