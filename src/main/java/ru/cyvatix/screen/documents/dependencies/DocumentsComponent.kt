/*
 * Exposes a DocumentsPresenter, under the name passengersPresenter, for the documents screen.
 */
package ru.cyvatix.screen.documents.dependencies

import ru.cyvatix.screen.documents.presenter.DocumentsPresenter

interface DocumentsComponent {

	val passengersPresenter: DocumentsPresenter
}
