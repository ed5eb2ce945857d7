/*
 * Pairs a saved payment method's id with its card details.
 */
package tech.altalix.pay.uisdk.data.entities

import androidx.annotation.Keep

@Keep
internal data class SavedPaymentMethods(
    val id: String,
    val cardDetails: CardDetails,
)
