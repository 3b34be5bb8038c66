package ru.cyvatix.ui.views.listener

import com.daimajia.swipe.SwipeLayout

/**
 * A SwipeLayout listener that does nothing, so that a caller overrides only what it needs.
 */
open class SwipeListenerAdapter : SwipeLayout.SwipeListener {

    override fun onOpen(layout: SwipeLayout) {}

    override fun onClose(layout: SwipeLayout) {}
}
