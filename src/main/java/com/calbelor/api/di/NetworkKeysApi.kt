/*
 * Exposes the resolved client token and host strings.
 */
package com.calbelor.api.di

interface NetworkKeysApi {

    fun token(): String

    fun host(): String
}
