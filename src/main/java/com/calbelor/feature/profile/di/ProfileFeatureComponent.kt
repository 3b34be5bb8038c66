/*
 * Entry points the profile feature exposes: its main presenter and the sub-components for the
 * account info, about us and currency screens.
 */
package com.calbelor.feature.profile.di

import com.calbelor.feature.profile.aboutus.AboutUsComponent
import com.calbelor.feature.profile.account.AccountInfoComponent
import com.calbelor.feature.profile.currency.CurrencyComponent
import com.calbelor.feature.profile.main.ProfilePresenter

interface ProfileFeatureComponent {
    fun profilePresenter(): ProfilePresenter
    fun accountInfoComponent(): AccountInfoComponent
    fun aboutUsComponent(): AboutUsComponent
    fun currencyComponent(): CurrencyComponent
}
