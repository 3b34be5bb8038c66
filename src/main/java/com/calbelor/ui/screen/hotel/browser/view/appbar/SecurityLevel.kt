/*
 * Lists the lock states the app bar can show for a page.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar

enum class SecurityLevel {
	SECURE,
	INSECURE,
	UNKNOWN
}
