/*
 * Shows feature flags as switch rows in a RecyclerView and reports row taps through
 * onEnabledChange. setData hands each new list to an AsyncListDiffer, which diffs it in the
 * background by id and then by full equality before applying it. Item count and binding both read
 * differ.currentList, so they match the applied list rather than the latest submitted one.
 */
package com.ixdelia.feature.featureflags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_feature_flag.*

internal class FeatureFlagsAdapter(
    private val onEnabledChange: (id: String, isEnabled: Boolean) -> Unit
) : RecyclerView.Adapter<FeatureFlagsAdapter.Holder>() {

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<FeatureFlagViewModel>() {
        override fun areItemsTheSame(oldItem: FeatureFlagViewModel, newItem: FeatureFlagViewModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FeatureFlagViewModel, newItem: FeatureFlagViewModel): Boolean {
            return oldItem == newItem
        }

        // A non-null payload lets the default item animator reuse the same holder for a changed
        // row instead of cross-fading a copy. The full bind still runs, since payloads are not
        // read here.
        override fun getChangePayload(oldItem: FeatureFlagViewModel, newItem: FeatureFlagViewModel): Any? {
            return newItem
        }
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feature_flag, parent, false)
        return Holder(view, onEnabledChange)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    fun setData(models: List<FeatureFlagViewModel>) {
        differ.submitList(models)
    }

    internal class Holder(
        override val containerView: View,
        private val onEnabledChange: (id: String, isEnabled: Boolean) -> Unit
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Null until the first bind, so a click before then only flips the switch and reports
         * nothing.
         */
        private var model: FeatureFlagViewModel? = null

        private val enabledView: SwitchCompat = containerView.findViewById(R.id.enabledView)

        init {
            // The switch ignores direct taps, which makes the whole row the single touch target. A
            // click flips the switch first, then reports its new checked value.
            enabledView.isClickable = false
            containerView.setOnClickListener {
                enabledView.toggle()
                model?.let { onEnabledChange(it.id, enabledView.isChecked) }
            }
        }

        fun bind(model: FeatureFlagViewModel) {
            this.model = model
            idView.text = model.id
            descriptionView.text = model.description
            // Setting the checked state here does not call onEnabledChange, because only the row
            // click listener reports changes.
            enabledView.isChecked = model.isEnabled
            // -1 is the ARGB int for opaque white, so a row that is not overridden gets a white
            // background. This overwrites the orange left on a recycled holder that previously
            // showed an overridden flag.
            val color = if (model.isOverridden) {
                ContextCompat.getColor(itemView.context, android.R.color.holo_orange_light)
            } else {
                -1
            }
            itemView.setBackgroundColor(color)
        }
    }
}
