/*
 * Runs the virtual terminal form: one VirtualTerminalViewState lives in LiveData, and every user
 * change goes through update, which revalidates all fields and sets the pay button's enabled flag.
 * onPayClicked turns the stored values into a card PaymentRequest and clears loading when PaySdk
 * calls back. The top-level isValid, isValidCardNumber and isValidExpiry hold the field rules.
 * Assigning LiveData.value requires the main thread, so init, update and the pay callback must all
 * run there.
 */
package tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import tech.altalix.pay.sdk.Address
import tech.altalix.pay.sdk.CardPaymentDetails
import tech.altalix.pay.sdk.PaySdk
import tech.altalix.pay.sdk.PaymentRequest
import tech.altalix.pay.uisdk.data.entities.ShippingDetails
import tech.altalix.pay.uisdk.data.entities.SupportedCountryRaw
import tech.altalix.pay.uisdk.presentation.ui.carddetailscheckout.entity.SupportedCountriesViewEntity
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.state.PayButtonViewState
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.state.PaymentDetailsViewState
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.state.VirtualTerminalField
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.state.VirtualTerminalField.*
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.state.VirtualTerminalViewState

class VirtualTerminalViewModel(
    merchantName: String,
    totalAmount: String,
    amountCurrency: String,
    countries: List<SupportedCountryRaw>,
    private val paySdk: PaySdk,
) : ViewModel() {
    private val mutableState = MutableLiveData<VirtualTerminalViewState>()
    val state: LiveData<VirtualTerminalViewState> = mutableState

    init {
        // Both countries start at the first one offered.
        val firstCountry = countries.firstOrNull()?.countryCode.orEmpty()
        // Validating the first state leaves the pay button disabled while required fields are
        // empty.
        mutableState.value = validated(
            VirtualTerminalViewState(
                paymentDetailsSection = PaymentDetailsViewState(totalAmount, amountCurrency, merchantName),
                payButtonSection = PayButtonViewState(),
                countries = countries.map { SupportedCountriesViewEntity(it.countryName, it.countryCode, false) },
                values = mapOf(SHIPPING_COUNTRY to firstCountry, BILLING_COUNTRY to firstCountry),
            ),
        )
    }

    /**
     * Adding a pair replaces any earlier value for that field before revalidation.
     */
    fun onFieldChanged(field: VirtualTerminalField, value: String) = update { it.copy(values = it.values + (field to value)) }

    fun onFieldValidated(field: VirtualTerminalField) = update { it.copy(checkedFields = it.checkedFields + field) }

    fun onBillingSameAsShippingChanged(isSame: Boolean) = update { it.copy(isBillingSameAsShipping = isSame) }

    // Loading covers the screen and the pay button until the SDK is done with the payment.
    fun onPayClicked() {
        update { it.copy(isLoading = true, payButtonSection = it.payButtonSection?.copy(isLoading = true)) }
        val state = mutableState.value!!
        val shippingAddress = Address(state.value(SHIPPING_ADDRESS_LINE), state.value(SHIPPING_CITY), state.value(SHIPPING_POSTCODE), state.value(SHIPPING_COUNTRY))
        val request = PaymentRequest.Card(
            amount = state.paymentDetailsSection!!.totalAmount,
            currency = state.paymentDetailsSection.amountCurrency,
            cardDetails = CardPaymentDetails(state.value(CARDHOLDER_NAME), state.value(CARD_NUMBER), state.value(EXPIRY), state.value(CVV)),
            billingAddress = if (state.isBillingSameAsShipping) {
                shippingAddress
            } else {
                Address(state.value(BILLING_ADDRESS_LINE), state.value(BILLING_CITY), state.value(BILLING_POSTCODE), state.value(BILLING_COUNTRY))
            },
            shippingAddress = shippingAddress,
            shippingDetails = ShippingDetails(state.value(SHIPPING_NAME), state.value(DELIVERY_NOTES).ifBlank { null }),
        )
        paySdk.pay(request) {
            update { it.copy(isLoading = false, payButtonSection = it.payButtonSection?.copy(isLoading = false)) }
        }
    }

    /**
     * The single path for state changes, so invalidFields and the enabled flag always match the
     * values.
     */
    private fun update(change: (VirtualTerminalViewState) -> VirtualTerminalViewState) {
        mutableState.value = validated(change(mutableState.value!!))
    }

    private fun validated(state: VirtualTerminalViewState): VirtualTerminalViewState {
        val invalidFields = VirtualTerminalField.values().filterTo(mutableSetOf()) {
            !isValid(it, state.value(it), state.isBillingSameAsShipping)
        }
        // A null payButtonSection stays null. Example: with only CVV empty, invalidFields is {CVV}
        // and the button is disabled.
        return state.copy(invalidFields = invalidFields, payButtonSection = state.payButtonSection?.copy(isEnabled = invalidFields.isEmpty()))
    }
}

/**
 * Shipping fields, cardholder name and both countries pass when non-blank, so an empty country
 * code fails like any blank value.
 */
internal fun isValid(field: VirtualTerminalField, value: String, isBillingSameAsShipping: Boolean): Boolean = when (field) {
    DELIVERY_NOTES -> true
    BILLING_ADDRESS_LINE, BILLING_CITY, BILLING_POSTCODE, BILLING_COUNTRY -> isBillingSameAsShipping || value.isNotBlank()
    CARD_NUMBER -> isValidCardNumber(value)
    EXPIRY -> isValidExpiry(value)
    // The whole string must be 3 or 4 digits: "123" passes, while "12" and "12a" fail.
    CVV -> value.matches(Regex("\\d{3,4}"))
    else -> value.isNotBlank()
}

// 12 to 19 digits that pass the Luhn check: from the right, every second digit is doubled
// (less 9 when over 9) and the sum is a multiple of 10.
internal fun isValidCardNumber(number: String): Boolean {
    if (number.length !in 12..19 || !number.all { it.isDigit() }) return false
    return number.reversed().mapIndexed { index, char ->
        val digit = char - '0'
        // Example: "100000000008" reversed is 800000000001; index 0 keeps 8, the 1 at index 11
        // doubles to 2, and the sum 10 passes. Ending the number in 9 instead gives 11 and fails.
        if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
    }.sum() % 10 == 0
}

// MM/YY with a real month, this month or later.
internal fun isValidExpiry(expiry: String): Boolean {
    val match = Regex("(\\d{2})/(\\d{2})").matchEntire(expiry) ?: return false
    val month = match.groupValues[1].toInt()
    val now = Calendar.getInstance()
    // Both sides count months from the start of the century; Calendar.MONTH is zero-based, hence
    // month - 1. Example: "05/27" gives 27*12 + 4 = 328 and passes while today's count is 328 or
    // less, so the expiry month itself still passes.
    return month in 1..12 &&
        match.groupValues[2].toInt() * 12 + month - 1 >= now.get(Calendar.YEAR) % 100 * 12 + now.get(Calendar.MONTH)
}
