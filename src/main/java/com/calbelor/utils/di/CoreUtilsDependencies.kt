/*
 * Lists what the host must supply to build the core utils component.
 */
package com.calbelor.utils.di

import android.app.Application
import android.content.res.Resources

interface CoreUtilsDependencies {

    fun application(): Application

    fun resources(): Resources
}
