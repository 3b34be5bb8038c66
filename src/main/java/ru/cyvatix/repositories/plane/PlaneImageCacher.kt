package ru.cyvatix.repositories.plane

import android.app.Application
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.ixdelia.ui.R

/**
 * Loads the plane that the searching screen flies along its path once, at start, so the search
 * doesn't wait for it.
 */
class PlaneImageCacher(private val app: Application) {

    var image: Drawable? = null
        private set

    fun loadAndCacheImage() {
        if (image == null) {
            image = AppCompatResources.getDrawable(app, R.drawable.ic_plane)
        }
    }
}
