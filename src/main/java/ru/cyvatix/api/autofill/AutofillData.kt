/*
 * Holds a mutable identifier, name and list of URLs, each nullable.
 */
package ru.cyvatix.api.autofill

class AutofillData {
    var id: String? = null
    var name: String? = null
    var urls: List<String>? = null
}
