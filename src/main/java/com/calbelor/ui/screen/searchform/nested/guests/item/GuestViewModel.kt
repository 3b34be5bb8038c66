/*
 * Item models for the guests list: a guest count row and a kid age row, each recording which of
 * its step buttons are enabled.
 */
package com.calbelor.ui.screen.searchform.nested.guests.item

sealed class GuestViewModel {

    data class GuestCount(
        val count: Int,
        val incrementEnabled: Boolean,
        val decrementEnabled: Boolean
    ) : GuestViewModel()

    data class KidAge(
        val id: Int,
        val age: Int,
        val incrementEnabled: Boolean,
        val decrementEnabled: Boolean
    ) : GuestViewModel()
}
