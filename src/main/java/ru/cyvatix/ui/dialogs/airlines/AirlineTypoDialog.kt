/*
 * Lists typo descriptions from a string array as checkable rows and, on send, hands the text of
 * the checked rows to the listener given to create. onCreateView keeps the list view, and
 * onViewCreated builds the items and then the adapter. The send handler reads the isChecked flags
 * on the same TypoModel objects that were given to the adapter, so the items must exist before the
 * button can be used.
 */
package ru.cyvatix.ui.dialogs.airlines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.airlines.model.TypoModel
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class AirlineTypoDialog : AsAlertDialog() {

    private var sendListener: ((String) -> Unit)? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var items: List<TypoModel>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val custom = inflater.inflate(R.layout.dialog_content_list, container, false)
        setCustomView(custom)

        recyclerView = custom.findViewById(R.id.rvItemsRecycler)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.typo_dialog_title)
        setPositiveBtnText(R.string.btn_send)

        hideHeader()

        setupItems()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = TypoModelAdapter(items)
        setupRecyclerView(recyclerView)
    }

    private fun setupItems() {
        // The items are rebuilt each time the view is created, so checked states start unchecked
        // again after recreation.
        items = resources.getStringArray(R.array.airline_info_wrong_description)
            .map { TypoModel(it) }
            .toList()
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        // For example, checked rows "A" and "B" give "A\nB\n". With nothing checked an empty
        // string is still sent.
        val text = buildString {
            items.forEach {
                if (it.isChecked) {
                    append(it.text).append("\n")
                }
            }
        }
        sendListener?.invoke(text)
    }

    companion object {
        /**
         * The listener is held only in a field and is not saved, so a recreated dialog sends
         * nothing.
         */
        fun create(sendListener: ((String) -> Unit)?): AirlineTypoDialog {
            val dialog = AirlineTypoDialog()
            dialog.sendListener = sendListener
            return dialog
        }
    }
}
