package ru.cyvatix.utils

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import ru.cyvatix.base.R

object TypefaceUtils {

    /**
     * Roboto Medium, or the default typeface when the font can't be loaded.
     */
    @JvmStatic
    fun getMediumTypeface(context: Context): Typeface =
        ResourcesCompat.getFont(context, R.font.roboto_medium) ?: Typeface.DEFAULT
}
