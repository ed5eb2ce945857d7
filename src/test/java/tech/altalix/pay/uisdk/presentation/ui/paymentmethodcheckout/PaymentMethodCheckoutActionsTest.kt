/*
 * Checks that the checkout actions turn view-model input into payment requests, which the PaySdk
 * callback appends to a shared list. Each test builds a view model from raw payment methods
 * holding the given saved card ids, drives it through action objects invoked as functions, and
 * then compares the recorded requests in the order they were sent.
 */
package tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout

import org.junit.Assert.assertEquals
import org.junit.Test
import tech.altalix.pay.sdk.PaySdk
import tech.altalix.pay.sdk.PaymentRequest
import tech.altalix.pay.uisdk.data.entities.CardDetails
import tech.altalix.pay.uisdk.data.entities.PaymentMethodsRaw
import tech.altalix.pay.uisdk.data.entities.SavedPaymentMethods
import tech.altalix.pay.uisdk.data.entities.SupportedPaymentMethods
import tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout.viewmodel.PaymentMethodCheckoutViewModel

class PaymentMethodCheckoutActionsTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private val requests = mutableListOf<PaymentRequest>()

    /**
     * Each id becomes a saved method labelled "**** " plus the id; the first test expects the
     * first saved card to be the one paid with.
     */
    private fun viewModel(vararg savedCardIds: String) = PaymentMethodCheckoutViewModel(
        PaymentMethodsRaw("customer-1", "merchant-1", savedCardIds.map { SavedPaymentMethods(it, CardDetails("**** $it")) }, SupportedPaymentMethods()),
        PaySdk { requests += it },
    )

    @Test
    fun typedCvvPaysWithTheSavedCardAndGooglePayStartsAGooglePayPayment() {
        val viewModel = viewModel("card-1", "card-2")
        CvvValueChangeAction(viewModel)("123")
        PayAmountClickAction(viewModel)()
        GpayClickAction(viewModel)()
        assertEquals(listOf(PaymentRequest.SavedCard("card-1", "123"), PaymentRequest.GooglePay), requests)
    }

    @Test
    fun payWithoutACvvSendsAnEmptyOneAndWithoutASavedCardPaysNothing() {
        // With no CVV typed, the saved card is still paid with an empty CVV, while the view model
        // with no saved cards records nothing.
        PayAmountClickAction(viewModel("card-1"))()
        PayAmountClickAction(viewModel())()
        assertEquals(listOf(PaymentRequest.SavedCard("card-1", "")), requests)
    }
}
