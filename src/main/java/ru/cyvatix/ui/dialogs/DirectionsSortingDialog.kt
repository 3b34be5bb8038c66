/*
 * Shows a dialog with four sorting options and reports which one the user picks. The current
 * sorting type comes from the arguments, and the option whose index matches it is shown checked
 * with no click handler. Each other option passes its index (0 to 3) to the listener and then
 * closes the dialog. Callers should build the dialog with create so that the arguments and the
 * listener are both set.
 */
package ru.cyvatix.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.utils.Hacks

class DirectionsSortingDialog : AsAlertDialog() {

    private var onSortingChangedListener: OnSortingChangedListener? = null
    /**
     * This is read from the arguments on every access. With no arguments or no stored value it is
     * 0, so the first item counts as current.
     */
    private val currentSorting: Int
        get() = arguments?.getInt(EXTRA_CURRENT_SORTING) ?: 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class builds the dialog frame and the custom layout is placed inside it. The
        // frame view is what gets returned, not the custom layout.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val customView = inflater.inflate(R.layout.dialog_directions_sort, container, false) as ViewGroup
        setCustomView(customView)
        hideHeader()

        val directionsSortItem: CheckedTextView = customView.findViewById(R.id.directions)
        // These indexes are the values sent to onSortingChanged, and they must match the values
        // callers pass to create as the current sorting.
        setUpSortingItem(directionsSortItem, 0)

        val addedDateSortItem: CheckedTextView = customView.findViewById(R.id.added_date)
        setUpSortingItem(addedDateSortItem, 1)

        val departureDateSortItem: CheckedTextView = customView.findViewById(R.id.departure_date)
        setUpSortingItem(departureDateSortItem, 2)

        val destinationSortItem: CheckedTextView = customView.findViewById(R.id.destination)
        setUpSortingItem(destinationSortItem, 3)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.favorites_title_sorting_dialog)
    }

    private fun setUpSortingItem(item: CheckedTextView, sortingType: Int) {
        // For example, with current sorting 2 the departure date item is checked and tapping it
        // does nothing. Tapping the destination item sends 3 and dismisses.
        if (sortingType == currentSorting) {
            item.isChecked = true
        } else {
            item.setOnClickListener {
                // A click refused by this check is ignored completely: the listener is not called
                // and the dialog is not dismissed.
                if (!Hacks.needToPreventDoubleClick()) {
                    onSortingChangedListener?.onSortingChanged(sortingType)
                    dismiss()
                }
            }
        }
    }

    fun setOnSortingChangedListener(onSortingChangedListener: OnSortingChangedListener?) {
        this.onSortingChangedListener = onSortingChangedListener
    }

    interface OnSortingChangedListener {
        fun onSortingChanged(sortingType: Int)
    }

    companion object Factory {

        private const val EXTRA_CURRENT_SORTING = "current_sorting"

        /**
         * The sorting is kept in the arguments, so a recreated dialog still treats it as the
         * current one. The listener lives only in a plain field: a dialog recreated in a new
         * process has none, and a choice there only dismisses.
         */
        fun create(
            currentSorting: Int,
            onSortingChangedListener: OnSortingChangedListener? = null
        ): DirectionsSortingDialog {
            return DirectionsSortingDialog().also {
                it.setOnSortingChangedListener(onSortingChangedListener)
                it.arguments = Bundle().apply { putInt(EXTRA_CURRENT_SORTING, currentSorting) }
            }
        }
    }
}
