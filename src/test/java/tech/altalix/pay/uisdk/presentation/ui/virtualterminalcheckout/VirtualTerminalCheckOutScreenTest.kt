/*
 * Renders the virtual terminal checkout screen under Robolectric, fills its fields by their labels
 * and checks what the PaySdk and close callbacks receive. The view model is fixed at 12.50 GBP
 * with two countries. The United Kingdom is listed first and is the one shown before any choice is
 * made. Call showScreen before any typing or node lookup, because every other helper finds nodes
 * in the content it sets.
 */
package tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.requestFocus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.altalix.pay.sdk.Address
import tech.altalix.pay.sdk.CardPaymentDetails
import tech.altalix.pay.sdk.PaySdk
import tech.altalix.pay.sdk.PaymentRequest
import tech.altalix.pay.uisdk.data.entities.ShippingDetails
import tech.altalix.pay.uisdk.data.entities.SupportedCountryRaw
import tech.altalix.pay.uisdk.presentation.components.WindowSize
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.viewmodel.VirtualTerminalViewModel

@RunWith(RobolectricTestRunner::class)
class VirtualTerminalCheckOutScreenTest {
    @get:Rule
    val composeRule = createComposeRule()

    /**
     * These are the only observable outputs of the screen; each test gets a fresh instance, so
     * both start clear.
     */
    private val requests = mutableListOf<PaymentRequest>()
    private var closed = false

    private fun showScreen() = composeRule.setContent {
        VirtualTerminalCheckOutScreen(
            windowSize = WindowSize(WindowSize.WindowType.COMPACT),
            viewModel = VirtualTerminalViewModel(
                "Corner Shop", "12.50", "GBP",
                listOf(SupportedCountryRaw("United Kingdom", "GB"), SupportedCountryRaw("Germany", "DE")),
                PaySdk { requests += it },
            ),
            onCloseClicked = { closed = true },
            onBackClicked = {},
            isDarkModeEnabled = false,
            showDojoBrand = true,
        )
    }

    /**
     * Scrolls before typing because the compact layout does not show every field at once; the
     * second test relies on Cardholder name starting off screen.
     */
    private fun type(label: String, text: String) = composeRule.onNodeWithText(label).performScrollTo().performTextInput(text)

    /**
     * Types all nine fields in this order; naming a label in blankField skips it and leaves that
     * field empty, for example "City" to keep Pay disabled.
     */
    private fun fillForm(blankField: String? = null) = listOf(
        "Name" to "Ada Lovelace", "Address line" to "1 High Street", "City" to "London", "Postcode" to "N1 1AA",
        "Delivery notes (optional)" to "Leave at the door", "Cardholder name" to "A Lovelace",
        "Card number" to "4242424242424242", "Expiry (MM/YY)" to "12/99", "CVV" to "123",
    ).filter { it.first != blankField }.forEach { (label, text) -> type(label, text) }

    @Test
    fun paysWithTheTypedCardAndShippingAddress() {
        showScreen()
        composeRule.onNodeWithText("Corner Shop").assertExists()
        fillForm()
        // Clicking the current country opens the picker, and choosing Germany makes the request
        // carry the code "DE".
        composeRule.onNodeWithText("United Kingdom").performScrollTo().performClick()
        composeRule.onNodeWithText("Germany").performClick()
        // The button text combines the currency and the amount, "Pay " + "GBP" + " " + "12.50".
        composeRule.onNodeWithText("Pay GBP 12.50").assertIsEnabled().performClick()
        // No separate billing address is typed, so the request carries the shipping address as the
        // billing address too.
        val address = Address("1 High Street", "London", "N1 1AA", "DE")
        assertEquals(
            listOf(
                PaymentRequest.Card(
                    "12.50", "GBP", CardPaymentDetails("A Lovelace", "4242424242424242", "12/99", "123"),
                    address, address, ShippingDetails("Ada Lovelace", "Leave at the door"),
                ),
            ),
            requests,
        )
        // Pay stays enabled afterwards because the PaySdk here reports completion as soon as it
        // records the request.
        composeRule.onNodeWithText("Pay GBP 12.50").assertIsEnabled()
        composeRule.onNodeWithContentDescription("Close").performClick()
        assertEquals(true, closed)
    }

    @Test
    fun aFocusedFieldScrollsIntoViewAndABlankOneKeepsPayDisabledWithItsErrorOnceItLosesFocus() {
        showScreen()
        // After its 300 ms wait, focus scrolls the field up to its own place, not just into view at the bottom edge.
        val field = composeRule.onNodeWithText("Cardholder name").assertIsNotDisplayed().requestFocus()
        // Moving the test clock one second passes the 300 ms wait, so the scroll has already run
        // before the position is read.
        composeRule.mainClock.advanceTimeBy(1000)
        // The field's top must sit in the upper half of the root, which shows it was scrolled to
        // its own place rather than just to the bottom edge.
        assertTrue(field.fetchSemanticsNode().boundsInRoot.top < composeRule.onRoot().fetchSemanticsNode().size.height / 2)
        fillForm(blankField = "City")
        composeRule.onNodeWithText("Pay GBP 12.50").assertIsNotEnabled()
        // Focusing the blank City field alone shows no error; the message appears only after focus
        // moves on to Postcode.
        composeRule.onNodeWithText("City").performScrollTo().requestFocus()
        composeRule.onNodeWithText("Enter a valid City").assertDoesNotExist()
        composeRule.onNodeWithText("Postcode").requestFocus()
        composeRule.onNodeWithText("Enter a valid City").assertExists()
    }
}
