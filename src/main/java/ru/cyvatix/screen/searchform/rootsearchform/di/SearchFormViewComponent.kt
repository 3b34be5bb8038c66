package ru.cyvatix.screen.searchform.rootsearchform.di

import ru.cyvatix.screen.searchform.openjaw.presenter.OpenJawSearchFormPresenter
import ru.cyvatix.screen.searchform.rootsearchform.presenter.SearchFormViewPresenter
import ru.cyvatix.screen.searchform.simple.presenter.SimpleSearchFormPresenter

/**
 * Hands the search form's pages their presenters. Each read builds a new presenter.
 */
interface SearchFormViewComponent {
    val searchFormViewPresenter: SearchFormViewPresenter

    val openJawSearchFormPresenter: OpenJawSearchFormPresenter

    val simpleSearchFormPresenter: SimpleSearchFormPresenter
}
