package com.calbelor.ui.screen.hotel.gallery

import javax.inject.Scope

/**
 * One instance per gallery component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GalleryScope
