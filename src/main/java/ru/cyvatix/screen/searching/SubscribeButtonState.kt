/*
 * Lists the display states of the direction subscribe button.
 */
package ru.cyvatix.screen.searching

enum class SubscribeButtonState {
    HIDDEN, SUBSCRIBED, UNSUBSCRIBED, PROGRESS
}
