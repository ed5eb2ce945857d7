/*
 * Unit tests of the top-level isValid rule, each comparing a list of inputs for one field against
 * the expected results in the same order.
 */
package tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.state.VirtualTerminalField
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.viewmodel.isValid

class VirtualTerminalRulesTest {
    /**
     * All values share one isBillingSameAsShipping flag, which is false unless given.
     */
    private fun valid(field: VirtualTerminalField, vararg values: String, isBillingSameAsShipping: Boolean = false) =
        values.map { isValid(field, it, isBillingSameAsShipping) }

    @Test
    fun cardNumberMustPassTheLuhnCheck() {
        // Changing the last digit breaks the checksum, and spaces are rejected. "0000000" has a
        // digit sum of 0, which passes the checksum, so another rule rejects it.
        assertEquals(listOf(true, true, false, false, false), valid(VirtualTerminalField.CARD_NUMBER, "4242424242424242", "378282246310005", "4242424242424241", "0000000", "4242 4242 4242 4242"))
    }

    @Test
    fun expiryMustBeARealMonthNotInThePast() {
        val now = Calendar.getInstance()
        // Builds MM/YY for the current month, such as "03/25"; lastYear keeps the month and takes
        // one from the two-digit year.
        val thisMonth = "%02d/%02d".format(now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR) % 100)
        val lastYear = "%02d/%02d".format(now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR) % 100 - 1)
        // "13/99" and "00/99" are not real months, and "1299" fails for lacking the slash.
        assertEquals(listOf(true, true, false, false, false, false), valid(VirtualTerminalField.EXPIRY, thisMonth, "12/99", lastYear, "13/99", "00/99", "1299"))
    }

    @Test
    fun cvvIsThreeOrFourDigits() {
        assertEquals(listOf(true, true, false, false, false), valid(VirtualTerminalField.CVV, "123", "1234", "12", "12345", "12a"))
    }

    @Test
    fun billingFieldsAreRequiredOnlyWhenBillingDiffersAndDeliveryNotesNever() {
        // The third argument is isBillingSameAsShipping: an empty billing city fails when billing
        // differs (false) and passes when it matches (true).
        assertEquals(listOf(false, true), listOf(false, true).map { isValid(VirtualTerminalField.BILLING_CITY, "", it) })
        // An empty delivery note is valid, but a shipping name of one space is not, so blank-only
        // text counts as missing.
        assertEquals(listOf(true, false), valid(VirtualTerminalField.DELIVERY_NOTES, "").plus(valid(VirtualTerminalField.SHIPPING_NAME, " ")))
    }
}
