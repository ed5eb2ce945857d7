/*
 * Carries one pan string; @Keep stops code shrinking from removing or renaming the class.
 */
package tech.altalix.pay.uisdk.data.entities

import androidx.annotation.Keep

@Keep
internal data class CardDetails(
    val pan: String,
)
