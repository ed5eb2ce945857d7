/*
 * Carries an optional shipping name and delivery notes; either may be null.
 */
package tech.altalix.pay.uisdk.data.entities

import androidx.annotation.Keep

@Keep
data class ShippingDetails(
    val name: String?,
    val deliveryNotes: String?,
)
