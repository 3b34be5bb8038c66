package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.util.AttributeSet

/**
 * The marker of the hotel whose map is shown.
 */
class CurrentHotelView(context: Context, attrs: AttributeSet?) : AnnotationView(context, attrs)
