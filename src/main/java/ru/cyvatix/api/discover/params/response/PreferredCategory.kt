/*
 * Holds a category's code, name, description, accessibility flag and places, each place a code
 * plus type.
 */
package ru.cyvatix.api.discover.params.response

data class PreferredCategory(
    val code: String,
    val name: String,
    val description: String,
    val cities: List<PreferredCategory.PreferredPlace>,
    val accessible: Boolean
) {

    data class PreferredPlace(
        val code: String,
        val type: String
    )
}
