/*
 * Lists the accepted card schemes and wallets as two separate lists.
 */
package tech.altalix.pay.uisdk.data.entities

import androidx.annotation.Keep
import tech.altalix.pay.sdk.card.entities.CardsSchemes
import tech.altalix.pay.sdk.card.entities.WalletSchemes

/**
 * Both lists default to null, so either can be left out when the class is built.
 */
@Keep
internal data class SupportedPaymentMethods(
    val cardSchemes: List<CardsSchemes>? = null,
    val wallets: List<WalletSchemes>? = null,
)
