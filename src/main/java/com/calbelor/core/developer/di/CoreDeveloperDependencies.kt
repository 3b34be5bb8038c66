/*
 * Declares what the developer component needs from outside: the running Application.
 */
package com.calbelor.core.developer.di

import android.app.Application

interface CoreDeveloperDependencies {

    fun application(): Application
}
