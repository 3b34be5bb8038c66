package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.util.AttributeSet

/**
 * The marker of a hotel, or a cluster of hotels, that has no price yet.
 */
class HotelWithoutPriceView(context: Context, attrs: AttributeSet?) : AnnotationView(context, attrs)
