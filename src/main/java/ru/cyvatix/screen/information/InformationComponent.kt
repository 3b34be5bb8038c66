/*
 * Dependency graph surface that hands InformationView its injected presenter.
 */
package ru.cyvatix.screen.information

interface InformationComponent {

    val presenter: InformationPresenter
}
