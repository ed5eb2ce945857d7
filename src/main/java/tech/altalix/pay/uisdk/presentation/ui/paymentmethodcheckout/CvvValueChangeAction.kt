/*
 * Wraps the view model as a String callback that passes each CVV value it receives, unchanged, to
 * onCvvValueChanged.
 */
package tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout

import tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout.viewmodel.PaymentMethodCheckoutViewModel

internal class CvvValueChangeAction(private val viewModel: PaymentMethodCheckoutViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onCvvValueChanged(value)
    }
}
