/*
 * A bottom-sheet panel that lists passenger records for selection and offers to create a new one.
 * onFinishInflate wires the list and both buttons, so the panel is meant to be inflated from XML
 * with those child ids present. setPassengersData then switches between the empty state and the
 * list. Both buttons report through the optional callback, and the fill-data button passes on the
 * adapter's current selection.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.screen.purchase_browser.passengers.PassengersBottomSheetAdapter
import ru.cyvatix.utils.Hacks

class PassengersBottomSheetView : FrameLayout {
    private val documentsAdapter = PassengersBottomSheetAdapter()
    var callback: PassengersCallback? = null

    /**
     * Only the XML-inflation constructor exists, so the view can't be created in code without
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setPassengersData(personalInfos: List<PersonalInfo?>) {
        val emptyView = findViewById<LinearLayout>(R.id.emptyView)
        val btnFillData = findViewById<ShadowButton>(R.id.btnFillData)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // On an empty list the adapter is not updated, so it keeps any earlier rows. INVISIBLE
        // hides the list but still keeps its layout space.
        if (personalInfos.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            btnFillData.visibility = View.GONE
            recyclerView.visibility = View.INVISIBLE
        } else {
            documentsAdapter.setPassengers(personalInfos)
            documentsAdapter.notifyDataSetChanged()
            emptyView.visibility = View.GONE
            btnFillData.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val btnFillData = findViewById<ShadowButton>(R.id.btnFillData)
        val btnCreateDocument = findViewById<TextView>(R.id.btnCreateDocument)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = documentsAdapter
        // The fill-data button stays hidden until setPassengersData receives a non-empty list.
        btnFillData.visibility = View.GONE
        btnFillData.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                // The adapter tracks which passengers are selected, and that list is handed over
                // as it is when the button is tapped.
                callback?.onDocumentsSelected(documentsAdapter.selectedPassengers)
            }
        }
        btnCreateDocument.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                callback?.onCreateDocumentClicked()
            }
        }
    }

    /**
     * Implemented by the host to receive the chosen passengers or a request to create a new
     * document.
     */
    interface PassengersCallback {
        fun onDocumentsSelected(list: List<PersonalInfo?>)
        fun onCreateDocumentClicked()
    }
}
