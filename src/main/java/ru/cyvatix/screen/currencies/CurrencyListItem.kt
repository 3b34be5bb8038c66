/*
 * Rows of the currency list: a currency with its checked state, or a divider.
 */
package ru.cyvatix.screen.currencies

sealed class CurrencyListItem {

    class CurrencyViewModel(
        val name: String,
        val code: String,
        val isChecked: Boolean,
    ) : CurrencyListItem()

    object CurrencyDivider : CurrencyListItem()
}
