/*
 * The immutable screen state of the virtual terminal: field values keyed by VirtualTerminalField,
 * which of them fail validation and which have been checked, plus the header, pay button and
 * country list. VirtualTerminalViewModel rebuilds it with copy on every change and recomputes
 * invalidFields. The sections read value and showsError from it.
 */
package tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.state

import androidx.annotation.StringRes
import tech.altalix.pay.uisdk.R
import tech.altalix.pay.uisdk.presentation.ui.carddetailscheckout.entity.SupportedCountriesViewEntity

data class VirtualTerminalViewState(
    val isLoading: Boolean = false,
    val paymentDetailsSection: PaymentDetailsViewState? = null,
    val payButtonSection: PayButtonViewState? = null,
    val countries: List<SupportedCountriesViewEntity> = emptyList(),
    val isBillingSameAsShipping: Boolean = true,
    val values: Map<VirtualTerminalField, String> = emptyMap(),
    val invalidFields: Set<VirtualTerminalField> = emptySet(),
    // Fields that have lost focus once; only these show their error.
    val checkedFields: Set<VirtualTerminalField> = emptySet(),
) {
    /**
     * A field never typed into reads as an empty string, so validation treats it as blank.
     */
    fun value(field: VirtualTerminalField) = values[field].orEmpty()

    fun showsError(field: VirtualTerminalField) = field in checkedFields && field in invalidFields
}

data class PaymentDetailsViewState(val totalAmount: String, val amountCurrency: String, val merchantName: String)

/**
 * Stays disabled until the view model finds no invalid field.
 */
data class PayButtonViewState(val isEnabled: Boolean = false, val isLoading: Boolean = false)

// The fields of the three sections: shipping address, billing address and card details.
enum class VirtualTerminalField(@StringRes val label: Int) {
    /**
     * Billing fields reuse the shipping label resources, so the labels alone do not tell the two
     * sections' fields apart.
     */
    SHIPPING_NAME(R.string.dojo_ui_sdk_name),
    SHIPPING_ADDRESS_LINE(R.string.dojo_ui_sdk_address_line),
    SHIPPING_CITY(R.string.dojo_ui_sdk_city),
    SHIPPING_POSTCODE(R.string.dojo_ui_sdk_postcode),
    SHIPPING_COUNTRY(R.string.dojo_ui_sdk_country),
    DELIVERY_NOTES(R.string.dojo_ui_sdk_delivery_notes),
    BILLING_ADDRESS_LINE(R.string.dojo_ui_sdk_address_line),
    BILLING_CITY(R.string.dojo_ui_sdk_city),
    BILLING_POSTCODE(R.string.dojo_ui_sdk_postcode),
    BILLING_COUNTRY(R.string.dojo_ui_sdk_country),
    CARDHOLDER_NAME(R.string.dojo_ui_sdk_cardholder_name),
    CARD_NUMBER(R.string.dojo_ui_sdk_card_number),
    EXPIRY(R.string.dojo_ui_sdk_expiry),
    CVV(R.string.dojo_ui_sdk_cvv),
}
