package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.util.AttributeSet

/**
 * The marker of the hotel a hotel search was made for.
 */
class DestinationHotelView(context: Context, attrs: AttributeSet?) : AnnotationView(context, attrs)
