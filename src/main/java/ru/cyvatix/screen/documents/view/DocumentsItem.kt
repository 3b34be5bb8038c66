/*
 * Lists the kinds of rows the documents list shows: fixed status, help and create rows, plus one
 * row per document.
 */
package ru.cyvatix.screen.documents.view

import ru.cyvatix.db.objects.PersonalInfo

sealed class DocumentsItem() {
    object NotRegistered: DocumentsItem()
    object NotAuthorized: DocumentsItem()
    object Help: DocumentsItem()
    object CreateDocument: DocumentsItem()
    data class Document(val name: String, val surname: String, val documentType: PersonalInfo.DocumentType, val id: Int, val documentNumber: String?) : DocumentsItem()
}
