/*
 * Wraps the view model as a no-argument callback. Each call runs onGpayClicked once and does
 * nothing else.
 */
package tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout

import tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout.viewmodel.PaymentMethodCheckoutViewModel

internal class GpayClickAction(private val viewModel: PaymentMethodCheckoutViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onGpayClicked()
    }
}
