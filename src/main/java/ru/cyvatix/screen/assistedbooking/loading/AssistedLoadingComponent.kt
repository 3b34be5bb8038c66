/*
 * A dependency-injection component that provides the loading presenter and injects the
 * payment-success presenter.
 */
package ru.cyvatix.screen.assistedbooking.loading

import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulPresenter

interface AssistedLoadingComponent {

    fun getPresenter(): AssistedBookingLoadingPresenter

    fun inject(assistedPaymentSuccessfulPresenter: AssistedPaymentSuccessfulPresenter)
}
