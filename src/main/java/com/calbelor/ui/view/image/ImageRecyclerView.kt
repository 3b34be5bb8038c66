/*
 * A horizontal photo pager: a PagerSnapHelper makes each swipe settle on a single page, and an
 * inner adapter loads each photo id through Fresco at a URL sized for the view. photoIds, replaced
 * by bindTo, supplies both the adapter's count and the ids the scroll listener reports. Loaded,
 * viewed and clicked events all go into one relay that observePhotoActions exposes. Viewed and
 * clicked events carry a photo id, while loaded events carry an adapter position.
 */
package com.calbelor.ui.view.image

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.ImageUrlProvider
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The hotel's photos, one page each, swiped sideways. Reports each photo loaded, viewed (the page
 * it settles on) and clicked.
 */
class ImageRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Subscribers receive only the actions sent after they subscribe.
     */
    private val photoActions: PublishRelay<HotelPhotoViewAction> = PublishRelay.create()

    private var photoIds: List<Long> = emptyList()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = PhotosAdapter()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the fully visible page is the one snapped to. If no
                    // page is fully visible, the position is NO_POSITION (-1), getOrNull gives
                    // null, and nothing is sent.
                    val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    photoIds.getOrNull(position)?.let { photoActions.accept(HotelPhotoViewAction.PhotoViewed(it)) }
                }
            }
        })
    }

    fun observePhotoActions(): Observable<HotelPhotoViewAction> = photoActions

    fun bindTo(data: ImageListData) {
        photoIds = data.photoIds
        adapter?.notifyDataSetChanged()
        // The starting page is clamped to the list, so with 5 photos a requested 7 becomes 4. With
        // no photos the range is 0..0.
        scrollToPosition(data.initialPosition.coerceIn(0, (photoIds.size - 1).coerceAtLeast(0)))
    }

    private inner class PhotosAdapter : Adapter<ViewHolder>() {

        override fun getItemCount() = photoIds.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = SimpleDraweeView(parent.context).apply {
                // Each page takes the parent's measured width so that one photo fills the pager.
                // Before layout that width is 0, and MATCH_PARENT is used instead.
                layoutParams = LayoutParams(parent.width.takeIf { it > 0 } ?: LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val view = holder.itemView as SimpleDraweeView
            val id = photoIds[position]
            // This is the pager's own width, because the inner adapter sees the outer view's
            // properties. Before layout it falls back to the screen width, and the height falls
            // back to half the width, for example 1080 by 540.
            val width = width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
            val height = this@ImageRecyclerView.height.takeIf { it > 0 } ?: width / 2
            view.controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(ImageUrlProvider.hotelImage(id, width, height)))
                .setOldController(view.controller)
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        // The position is read when the image arrives, not when the row was bound.
                        photoActions.accept(HotelPhotoViewAction.PhotoLoaded(holder.adapterPosition))
                    }
                })
                .build()
            // The click sends the id bound here; each rebind replaces the listener.
            view.setOnClickListener { photoActions.accept(HotelPhotoViewAction.PhotoClicked(id)) }
        }
    }
}
