/*
 * Exposes the deeplink resolver's view delegate and interactor to callers.
 */
package com.calbelor.deeplink

interface DeeplinkResolverApi {
    fun deeplinkResolverViewDelegate(): DeeplinkResolverViewDelegate
    fun deeplinkResolverInteractor(): DeeplinkResolverInteractor
}
