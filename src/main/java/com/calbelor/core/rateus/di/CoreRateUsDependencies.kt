/*
 * Declares what this module needs from its host: the Application.
 */
package com.calbelor.core.rateus.di

import android.app.Application

interface CoreRateUsDependencies {
    fun application(): Application
}
