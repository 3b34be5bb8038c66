/*
 * Header for a subscribed direction. It shows the route either as origin and destination codes or,
 * for more than two codes, as one dashed string, and it loads a city image. After inflation, setUp
 * tints the remove spinner white. showRemoveProgress and hideRemoveProgress swap the remove icon
 * and the spinner, and remove clicks pass through a double-click guard.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.facebook.drawee.view.SimpleDraweeView

import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.ui.views.MultiLinesAutoResizeTextView
import ru.cyvatix.utils.Hacks

class DirectionHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        setUp()
    }

    fun setRouteIatas(iatas: List<String>) {
        // Three or more codes switch to the complex-route text; one or two fill origin and
        // destination, so a single code shows as both.
        if (iatas.size > 2) {
            findViewById<LinearLayout>(R.id.simpleRouteContainer).visibility = View.GONE
            findViewById<MultiLinesAutoResizeTextView>(R.id.tvComplexRoute).visibility = View.VISIBLE
            findViewById<MultiLinesAutoResizeTextView>(R.id.tvComplexRoute).text = buildComplexRouteString(iatas)
        } else {
            findViewById<MultiLinesAutoResizeTextView>(R.id.tvComplexRoute).visibility = View.GONE
            findViewById<LinearLayout>(R.id.simpleRouteContainer).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOrigin).text = iatas[0]
            findViewById<TextView>(R.id.tvDestination).text = iatas[iatas.size - 1]
        }
    }

    fun showRemoveProgress() {
        findViewById<ProgressBar>(R.id.pbRemoveProgress).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.remove).visibility = View.GONE
    }

    fun hideRemoveProgress() {
        findViewById<ProgressBar>(R.id.pbRemoveProgress).visibility = View.GONE
        findViewById<ImageView>(R.id.remove).visibility = View.VISIBLE
    }

    fun setUp() {
        val white = ResourcesCompat.getColor(resources, R.color.white, null)
        // SRC_IN keeps the spinner's shape but paints it white.
        findViewById<ProgressBar>(R.id.pbRemoveProgress)!!.indeterminateDrawable.setColorFilter(
            white,
            PorterDuff.Mode.SRC_IN,
        )
    }

    /**
     * Joins the codes with the dash string resource between spaces, so three codes A, B and C give
     * "A dash B dash C".
     */
    fun buildComplexRouteString(iatas: List<String>): String {
        var iata = ""
        for (i in iatas.indices) {
            if (i > 0) {
                iata += " " + context.getString(R.string.symbol_dash) + " "
            }
            iata += iatas[i]
        }
        return iata
    }

    fun loadImage(iata: String) = setUpCityImage(iata)

    fun setOnRemoveClickListener(listener: OnClickListener) {
        findViewById<ImageView>(R.id.remove).setOnClickListener(OnClickListener label@{
            // When Hacks reports that the click should be suppressed, the caller's listener is not
            // called.
            if (Hacks.needToPreventDoubleClick()) {
                return@label
            }
            // The listener receives the header view itself, not the remove icon.
            listener.onClick(this)
        })
    }

    private fun setUpCityImage(iata: String) {
        // Posted so the lookup runs after layout, when the image has a width and height to size
        // the URL request.
        findViewById<SimpleDraweeView>(R.id.image).post {
            val image = findViewById<SimpleDraweeView>(R.id.image)
            val cityCode = CyvatixDependencies
                .get().placesRepository().getCityCodeForIataSync(iata)
            image.setImageURI(ImageUrlProvider.cityImage(cityCode, image.width, image.height))
        }
    }
}
