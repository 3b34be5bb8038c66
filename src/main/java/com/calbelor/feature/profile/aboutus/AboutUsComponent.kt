/*
 * Supplies the AboutUsPresenter that AboutUsFragment builds as its presenter.
 */
package com.calbelor.feature.profile.aboutus

interface AboutUsComponent {
    fun presenter(): AboutUsPresenter
}
