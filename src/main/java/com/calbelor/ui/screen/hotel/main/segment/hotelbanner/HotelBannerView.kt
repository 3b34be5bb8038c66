/*
 * Shows the promo banner as an item inside a ShimmerLayout driven by a looping animator. Binding
 * Content sets the aspect ratio and wires a click that sends Action.BannerClicked into the relay
 * supplied by create. It also defers the image load until the view has a real size. That size is
 * substituted into the image url template, and isActive is cleared once Fresco reports success or
 * failure. Binding Empty changes nothing.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelbanner

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.graphics.drawable.Animatable
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.shimmer.ShimmerLayout
import kotlinx.android.synthetic.main.hl_hotel_segment_banner.view.*

class HotelBannerView(context: Context, attrs: AttributeSet) : ShimmerLayout(context, attrs), ItemView<HotelBannerModel> {

    // Until create replaces it, this relay is held by no one else, so clicks on a view not built
    // through create reach no listener.
    private var uiEvents: PublishRelay<Any> = PublishRelay.create()

    init {
        // The animator runs from 0 to 1 every 1500 ms and restarts forever; it is started here and
        // then passed to setValueAnimator.
        ValueAnimator.ofFloat(0f, 1f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1500L
            start()
        }.also(::setValueAnimator)
    }

    override fun bindTo(model: HotelBannerModel, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun bindTo(model: HotelBannerModel) {
        // Empty returns without touching the view, so a reused view keeps whatever it last
        // displayed.
        when (model) {
            is HotelBannerModel.Content -> setUpContent(model)
            is HotelBannerModel.Empty -> return
        }
    }

    private fun setUpContent(content: HotelBannerModel.Content) {
        // Each bind replaces the click listener, so clicks always report the most recently bound
        // content.
        imageView.setOnClickListener {
            uiEvents.accept(Action.BannerClicked(content.hotelId, content.bannerImage, content.bannerUrl))
        }
        imageView.setAspectRatio(content.bannerAspectRatio)
        with(imageView) {
            // Load the image once the view is measured, so its size can be put into the url
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes with a zero size are ignored, so the listener stays
                    // registered. The first sized pass removes it, so the image loads once per
                    // bind. A 1080 by 540 view turns "{width}" into "1080" and "{height}" into
                    // "540".
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        controller = Fresco.newDraweeControllerBuilder()
                            .setUri(
                                content.bannerImage
                                    .replace("{width}", imageView.width.toString())
                                    .replace("{height}", imageView.height.toString())
                            )
                            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                                    // isActive is cleared both here and in onFailure, so the same
                                    // state change follows whether the load succeeds or fails.
                                    isActive = false
                                }

                                override fun onFailure(id: String?, throwable: Throwable?) {
                                    isActive = false
                                }
                            })
                            .build()
                    }
                }
            })
        }
    }

    sealed class Action {
        data class BannerClicked(val hotelId: Int, val bannerImage: String, val bannerUrl: String) : Action()
    }

    companion object {
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): HotelBannerView {
            // Passing the parent with attachToRoot false gives correct layout params without
            // adding the view; the cast requires the layout's root to be a HotelBannerView.
            val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_hotel_segment_banner, parent, false) as HotelBannerView
            view.uiEvents = uiActions
            return view
        }
    }
}
