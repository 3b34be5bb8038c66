/*
 * Supplies the social network identifiers offered as login options.
 */
package ru.cyvatix.screen.auth.interactor

interface SocialNetworkInteractor {

    fun getAuthNetworks(): List<String>
}
