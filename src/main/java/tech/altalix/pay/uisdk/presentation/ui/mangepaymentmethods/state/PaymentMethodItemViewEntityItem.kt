/*
 * The rows of the payment-method list: a saved card with its scheme, icon, pan text and
 * delete-icon flag, or the single wallet row.
 */
package tech.altalix.pay.uisdk.presentation.ui.mangepaymentmethods.state

import androidx.annotation.DrawableRes

sealed class PaymentMethodItemViewEntityItem {
    data class CardItemItem(
        val id: String,
        val scheme: String,
        @DrawableRes val icon: Int,
        val pan: String,
        val showingDeleteIcon: Boolean,
    ) : PaymentMethodItemViewEntityItem()

    object WalletItemItem : PaymentMethodItemViewEntityItem()
}
