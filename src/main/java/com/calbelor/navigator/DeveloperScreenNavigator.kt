/*
 * Contract for opening the developer settings screen, taking no arguments.
 */
package com.calbelor.navigator

interface DeveloperScreenNavigator {
    fun openDeveloperScreen()
}
