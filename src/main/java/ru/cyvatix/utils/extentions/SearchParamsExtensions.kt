/*
 * Maps search type 1 to page type 2, and every other type to 1.
 */
package ru.cyvatix.utils.extentions

import ru.cyvatix.core.search.params.SearchParams

val SearchParams.searchFormPageType: Int
    get() = when (type) {
        1 -> 2
        else -> 1
    }
