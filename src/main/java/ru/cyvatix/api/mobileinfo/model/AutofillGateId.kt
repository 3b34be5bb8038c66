/*
 * Gson wrapper for one gate id in the autofill gates list.
 */
package ru.cyvatix.api.mobileinfo.model

data class AutofillGateId(
    val id: String
)
