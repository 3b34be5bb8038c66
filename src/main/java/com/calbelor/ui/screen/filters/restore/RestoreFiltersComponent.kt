/*
 * Exposes the presenter that the restore-filters card view builds on.
 */
package com.calbelor.ui.screen.filters.restore

interface RestoreFiltersComponent {

    fun presenter(): RestoreFiltersPresenter
}
