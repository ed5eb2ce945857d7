// Stand-in for the payment entry point of the maker's core pay SDK, which no registry serves. It
// charges nothing and contacts no server and no Google Pay service: each payment request it
// receives goes to the callback that the library's caller gave it.
package tech.altalix.pay.sdk

import tech.altalix.pay.uisdk.data.entities.ShippingDetails

class PaySdk(private val onPaymentRequest: (PaymentRequest) -> Unit) {
    fun pay(request: PaymentRequest, onDone: () -> Unit = {}) {
        onPaymentRequest(request)
        onDone()
    }
}

sealed interface PaymentRequest {
    data class SavedCard(val paymentMethodId: String, val cvv: String) : PaymentRequest
    object GooglePay : PaymentRequest
    data class Card(
        val amount: String,
        val currency: String,
        val cardDetails: CardPaymentDetails,
        val billingAddress: Address,
        val shippingAddress: Address,
        val shippingDetails: ShippingDetails,
    ) : PaymentRequest
}

data class CardPaymentDetails(val cardholderName: String, val cardNumber: String, val expiryDate: String, val cvv: String)

data class Address(val line1: String, val city: String, val postcode: String, val countryCode: String)
