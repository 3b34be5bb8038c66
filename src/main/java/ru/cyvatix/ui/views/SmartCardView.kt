package ru.cyvatix.ui.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.utils.Hacks

/**
 * A card in the results list with a title and a message; a tap opens the card's deep link.
 */
class SmartCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

    fun setData(viewModel: ResultItem.SmartCardViewModel) {
        findViewById<TextView>(R.id.tvTitle).text = viewModel.title
        findViewById<TextView>(R.id.tvMessage).text = viewModel.message
        setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.deeplink)).setPackage(context.packageName)
                // A link that nothing in the app handles is ignored.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
        }
    }
}
