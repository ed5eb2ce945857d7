/*
 * Pairs a country's display name with its code; neither may be null.
 */
package tech.altalix.pay.uisdk.data.entities

import androidx.annotation.Keep

@Keep
data class SupportedCountryRaw(
    val countryName: String,
    val countryCode: String
)
