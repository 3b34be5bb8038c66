/*
 * Gives callers access to the user language filter's presenter.
 */
package com.calbelor.ui.screen.filters.userlanguage

interface UserLanguageFilterComponent {
    fun presenter(): UserLanguageFilterPresenter
}
