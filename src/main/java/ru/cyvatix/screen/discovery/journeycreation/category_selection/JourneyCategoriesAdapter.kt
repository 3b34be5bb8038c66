/*
 * Shows a header row, then one row per category in a RecyclerView, and keeps one selection rule:
 * element 0 of the list is the "any" row, and it is selected exactly when no other category is.
 * Because of the header, each adapter position is the list index plus one. A tap goes through
 * categoryClicked, which either toggles that category with toggleCategory or clears all the others
 * with unselectAllCategories, and then reports the list index to listener. selectedCategoriesCount
 * counts the selected rows other than element 0 and must stay in step with the flags, so it is
 * recomputed each time categories is assigned.
 */
package ru.cyvatix.screen.discovery.journeycreation.category_selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.item_travel_category.view.*

import ru.cyvatix.base.R

class JourneyCategoriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: CategoryListListener? = null

    /**
     * Assigning a list recomputes the count and then sets element 0's flag to match it, which
     * changes the caller's Category objects. The list must not be empty, since element 0 is always
     * written.
     */
    var categories: List<Category> = listOf()
        set(value) {
            calculateSelectedCategoriesCount(value)
            if (selectedCategoriesCount == 0) {
                value[0].isSelected = true
            } else {
                value[0].isSelected = false
            }
            field = value
            notifyDataSetChanged()
        }

    private var selectedCategoriesCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_CATEGORY) {
            val view = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    .let { it as LayoutInflater }
                    .inflate(R.layout.item_travel_category, parent, false)
            CategoryViewHolder(view).also { holder ->
                view.setOnClickListener {
                    categoryClicked(holder)
                }
            }
        } else {
            val view = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    .let { it as LayoutInflater }
                    .inflate(R.layout.journey_categories_header_view, parent, false)
            HeaderViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CategoryViewHolder) {
            // Position 0 is the header, so for example position 3 binds categories[2].
            val category = categories[position - 1]
            viewHolder.bind(category)
        }
    }

    override fun getItemCount(): Int {
        return categories.size + 1 // +1 for the header
    }

    /**
     * Every category row uses this as its click target. Example: a tap at adapter position 3 gives
     * index 2, which toggles categories[2] and reports (2, new state). A tap at position 1 gives
     * index 0, the "any" row, which clears every other selection instead of toggling.
     */
    fun categoryClicked(holder: RecyclerView.ViewHolder) {
        val index = holder.adapterPosition - 1
        if (index > 0) {
            toggleCategory(holder.adapterPosition)
            listener?.onCategoryClicked(index, categories[index].isSelected)
        } else {
            unselectAllCategories()
            listener?.onAllCategoriesUnselected()
        }
    }

    /**
     * Takes an adapter position, not a list index. After flipping one flag it adjusts the counter,
     * sets element 0's flag from it, and redraws position 1, where element 0 is shown.
     */
    fun toggleCategory(position: Int) {
        val category = categories[position - 1]
        category.isSelected = !category.isSelected
        notifyItemChanged(position)

        selectedCategoriesCount = if (category.isSelected) selectedCategoriesCount + 1 else selectedCategoriesCount - 1
        if (selectedCategoriesCount == 0) {
            categories[0].isSelected = true
        } else {
            categories[0].isSelected = false
        }
        notifyItemChanged(1)
    }

    fun unselectAllCategories() {
        // index + 1 turns the list index into the adapter position that toggleCategory expects.
        // Each call lowers the counter by one, so the last call selects element 0 again.
        categories.forEachIndexed { index, category ->
            if (index > 0 && category.isSelected) {
                toggleCategory(index + 1)
            }
        }
    }

    /**
     * Element 0 is left out of the count because its own flag is derived from the count.
     */
    fun calculateSelectedCategoriesCount(list: List<Category>) {
        selectedCategoriesCount = 0
        list.forEachIndexed { index, category ->
            if (index > 0 && category.isSelected)
                selectedCategoriesCount++
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_CATEGORY
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A category titled "empty" is shown with string resources instead of its own title and
         * description. The row view's selected state controls the check icon.
         */
        fun bind(category: Category) = with(itemView) {
            tvTitle.text = if (category.title != "empty") category.title else context.getString(R.string.any_where)
            tvDescription.text = if (category.title != "empty") category.description else context.getString(R.string.no_matter_category_description)
            isSelected = category.isSelected
            ivSelected.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }

    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface CategoryListListener {
        /**
         * position is a list index; the header has already been subtracted.
         */
        fun onCategoryClicked(position: Int, selected: Boolean)
        fun onAllCategoriesUnselected()
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CATEGORY = 1
    }
}
