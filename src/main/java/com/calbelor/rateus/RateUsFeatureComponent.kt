/*
 * Exposes the presenter that the rate-us dialog obtains in createPresenter.
 */
package com.calbelor.rateus

interface RateUsFeatureComponent {

    fun screenPresenter(): RateUsPresenter

}
