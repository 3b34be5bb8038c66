/*
 * Exposes the ResultsPresenter as a read-only property to consumers.
 */
package ru.cyvatix.screen.results.dependencies

import ru.cyvatix.screen.results.ResultsPresenter

interface ResultsComponent {
    
    val resultsPresenter: ResultsPresenter
    
}
