package com.calbelor.ui.screen.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.ixdelia.maps.Projection
import com.ixdelia.maps.model.Marker

/**
 * Lays over the map the view of the selected marker (an enlarged annotation or a card), kept
 * above the marker while the map moves. Dragging the map is reported to the listener.
 */
class MapOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The selected marker, the item it stands for and the view shown over it.
     */
    data class OverlayMarker(val marker: Marker, val item: Any, val view: View)

    var attachedMarker: OverlayMarker? = null
        private set

    private var projectionProvider: (() -> Projection)? = null
    private var cameraMoveListener: (() -> Unit)? = null

    fun setProjectionProvider(provider: () -> Projection) {
        projectionProvider = provider
    }

    fun setCameraMoveListener(listener: () -> Unit) {
        cameraMoveListener = listener
    }

    /**
     * Shows the marker's view with a short fade-in, replacing any view shown before.
     */
    fun attachMarker(overlayMarker: OverlayMarker) {
        attachMarkerInstantly(overlayMarker)
        overlayMarker.view.alpha = 0f
        overlayMarker.view.animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
    }

    fun attachMarkerInstantly(overlayMarker: OverlayMarker) {
        detachMarker()
        attachedMarker = overlayMarker
        addView(overlayMarker.view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        updatePosition()
    }

    fun detachMarker() {
        attachedMarker?.let { removeView(it.view) }
        attachedMarker = null
    }

    /**
     * Keeps the view centred over its marker.
     */
    fun updatePosition() {
        val overlayMarker = attachedMarker ?: return
        val projection = projectionProvider?.invoke() ?: return
        val point = projection.toScreenLocation(overlayMarker.marker.position)
        overlayMarker.view.translationX = point.x - overlayMarker.view.width / 2f
        overlayMarker.view.translationY = point.y - overlayMarker.view.height.toFloat()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updatePosition()
    }

    /**
     * A drag over the overlay moves the map beneath it; the overlay reports it and lets it through.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            cameraMoveListener?.invoke()
        }
        return super.dispatchTouchEvent(event)
    }

    private companion object {
        const val FADE_DURATION_MS = 150L
    }
}
