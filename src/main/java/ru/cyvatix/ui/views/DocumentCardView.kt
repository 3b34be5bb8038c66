package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.screen.documents.view.DocumentsItem

/**
 * A saved passenger document in the profile: the passenger's name, then the document's number.
 */
class DocumentCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

    fun setData(document: DocumentsItem.Document) {
        findViewById<TextView>(R.id.tvDocument).text = "${document.name} ${document.surname}"
        findViewById<TextView>(R.id.tvDocumentData).text = document.documentNumber.orEmpty()
    }
}
