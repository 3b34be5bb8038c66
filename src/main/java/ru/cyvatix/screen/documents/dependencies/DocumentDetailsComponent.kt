/*
 * Exposes the DocumentDetailsPresenter for the document details screen.
 */
package ru.cyvatix.screen.documents.dependencies

import ru.cyvatix.screen.documents.presenter.DocumentDetailsPresenter

interface DocumentDetailsComponent {

	val documentDetailsPresenter: DocumentDetailsPresenter
}
