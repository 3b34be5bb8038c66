/*
 * Holds one passenger counter's value and whether its plus and minus buttons are enabled.
 */
package ru.cyvatix.screen.searchform.passtripclass.model

class PassengerModel(val count: Int) {
    var incrementEnabled: Boolean = false
    var decrementEnabled: Boolean = false
}
