/*
 * Holds the title and lock state the browser app bar shows.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar

data class AppBarViewModel(
	val title: String,
	val lock: SecurityLevel
)
