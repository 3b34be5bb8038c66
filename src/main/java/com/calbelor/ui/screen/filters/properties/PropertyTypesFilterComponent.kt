/*
 * Declares access to the presenter for the property types filter.
 */
package com.calbelor.ui.screen.filters.properties

interface PropertyTypesFilterComponent {
    fun presenter(): PropertyTypesFilterPresenter
}
