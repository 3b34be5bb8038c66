/*
 * Maps each anywhere referrer kind to the lowercase string held in value.
 */
package ru.cyvatix.constants

enum class AnywhereReferrer(val value: String) {
    SEARCH_FORM("search-form"),
    EXPLORE("explore")
}
