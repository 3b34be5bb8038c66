package ru.cyvatix.constants

object Currencies {

    /**
     * The currency used when none is chosen, as the currency tables code it.
     */
    fun getDefaultCurrency(): String = "usd"
}
