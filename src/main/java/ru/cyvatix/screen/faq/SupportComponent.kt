/*
 * Lets callers obtain the support screen's presenter.
 */
package ru.cyvatix.screen.faq

interface SupportComponent {

    fun supportPresenter(): SupportPresenter
}
