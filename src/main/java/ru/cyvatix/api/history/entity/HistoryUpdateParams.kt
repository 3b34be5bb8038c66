/*
 * Wraps a User, so its history searches nest under "user".
 */
package ru.cyvatix.api.history.entity

data class HistoryUpdateParams(val user: User) {
}
