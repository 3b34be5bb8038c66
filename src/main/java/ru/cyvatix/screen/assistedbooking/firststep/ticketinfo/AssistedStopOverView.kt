/*
 * Fills a single stopover row with a city line and an info line built from the airport name, the
 * airport code and a duration string.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdelia.ui.utils.getString
import ru.cyvatix.base.R
import ru.cyvatix.utils.StringUtils

class AssistedStopOverView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : ConstraintLayout(context, attrs) {

    fun setData(viewModel: AssistedStopOverViewModel) {
        findViewById<TextView>(R.id.tvStopOverCity).text = getString(R.string.assisted_stopover_city, viewModel.cityName)
        // duration is widened from Int to Long to match the argument StringUtils.getDurationString
        // takes.
        findViewById<TextView>(R.id.tvStopOverInfo).text = getString(
                R.string.assisted_stopover_info,
                viewModel.airportName,
                viewModel.airportCode,
                StringUtils.getDurationString(context, viewModel.duration.toLong())
        )
    }
}
