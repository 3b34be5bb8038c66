/*
 * The two states of the results menu: still searching, or showing results.
 */
package ru.cyvatix.screen.results.utils

enum class ResultsMenuType {
    SEARCHING,
    RESULTS
}
