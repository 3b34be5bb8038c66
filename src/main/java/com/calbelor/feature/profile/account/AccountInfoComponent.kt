/*
 * Supplies the AccountInfoPresenter that AccountInfoFragment builds as its presenter.
 */
package com.calbelor.feature.profile.account

interface AccountInfoComponent {
    fun presenter(): AccountInfoPresenter
}
