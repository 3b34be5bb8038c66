/*
 * Shows a list of FAQ entries, each a question and an HTML answer, in a RecyclerView. Assigning
 * faqApiModels replaces the data and redraws every row. Each view holder inflates one item layout,
 * and bind fills its two TextViews.
 */
package ru.cyvatix.screen.faq.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.api.mobileinfo.model.FaqApiModel
import ru.cyvatix.base.R

class FaqAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list triggers a full refresh, because no per-item difference is computed.
     */
    var faqApiModels: List<FaqApiModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // Ids are the positions themselves (see getItemId), so they are unique within one list but
        // are not tied to a particular entry.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        return FaqViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.faq_item_view, parent, false)
        ).apply {
            // Set once per holder so that links inside the rendered HTML answer respond to taps.
            itemView.findViewById<TextView>(R.id.tvAnswer).movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FaqViewHolder) {
            holder.bind(faqApiModels[position])
        }
    }

    override fun getItemCount() = faqApiModels.size

    override fun getItemId(position: Int) = position.toLong()

    inner class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(faqApiModel: FaqApiModel) {
            itemView.findViewById<TextView>(R.id.tvQuestion).text = faqApiModel.question
            // API 24 and up uses the variant that takes flags; older levels use the one-argument
            // form.
            itemView.findViewById<TextView>(R.id.tvAnswer).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(faqApiModel.answer, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(faqApiModel.answer)
            }
        }
    }
}
