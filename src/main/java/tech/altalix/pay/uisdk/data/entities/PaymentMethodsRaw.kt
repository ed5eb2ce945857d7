/*
 * Groups a customer id and merchant id with the customer's saved cards and the supported payment
 * methods.
 */
package tech.altalix.pay.uisdk.data.entities

import androidx.annotation.Keep

@Keep
internal data class PaymentMethodsRaw(
    val customerId: String,
    val merchantId: String,
    val savedPaymentMethods: List<SavedPaymentMethods>,
    val supportedPaymentMethods: SupportedPaymentMethods
)
