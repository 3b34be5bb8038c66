/*
 * Declares what the document creation screen gets: its presenter, and injection into the fragment.
 */
package ru.cyvatix.screen.documents.dependencies

import ru.cyvatix.screen.documents.presenter.DocumentCreationPresenter
import ru.cyvatix.screen.documents.view.DocumentCreationFragment

interface DocumentCreationComponent {

	val presenter: DocumentCreationPresenter

	fun inject(fragment: DocumentCreationFragment)
}
