/*
 * Provides a developer navigator whose only call always throws UnsupportedOperationException.
 */
package com.calbelor.navigator

class DeveloperScreenNavigatorImpl : DeveloperScreenNavigator {
    override fun openDeveloperScreen(): Nothing {
        throw UnsupportedOperationException("Developer settings are not available")
    }
}
