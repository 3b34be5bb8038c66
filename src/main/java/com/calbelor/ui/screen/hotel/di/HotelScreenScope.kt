package com.calbelor.ui.screen.hotel.di

import javax.inject.Scope

/**
 * One instance per hotel component, that is per opened hotel screen.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HotelScreenScope
