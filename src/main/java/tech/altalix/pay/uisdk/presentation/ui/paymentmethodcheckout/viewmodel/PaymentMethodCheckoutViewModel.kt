/*
 * Checkout with saved methods: stores the CVV as it is typed and sends either a saved-card or a
 * Google Pay request through PaySdk. cvv starts empty, so paying before any onCvvValueChanged call
 * puts an empty CVV in the request.
 */
package tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout.viewmodel

import androidx.lifecycle.ViewModel
import tech.altalix.pay.sdk.PaySdk
import tech.altalix.pay.sdk.PaymentRequest
import tech.altalix.pay.uisdk.data.entities.PaymentMethodsRaw

internal class PaymentMethodCheckoutViewModel(
    private val paymentMethods: PaymentMethodsRaw,
    private val paySdk: PaySdk,
) : ViewModel() {
    private var cvv = ""

    fun onCvvValueChanged(value: String) {
        cvv = value
    }

    // Pays with the selected card, the first saved one; with no saved card there is nothing to pay with.
    fun onPayAmountClicked() {
        val card = paymentMethods.savedPaymentMethods.firstOrNull() ?: return
        paySdk.pay(PaymentRequest.SavedCard(card.id, cvv))
    }

    fun onGpayClicked() {
        paySdk.pay(PaymentRequest.GooglePay)
    }
}
