/*
 * Hands out the agencies filter presenter to whoever wires up the view.
 */
package com.calbelor.ui.screen.filters.agencies

interface AgenciesFilterComponent {
    fun presenter(): AgenciesFilterPresenter
}
