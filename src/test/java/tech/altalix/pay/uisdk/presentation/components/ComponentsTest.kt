/*
 * Robolectric tests of the shared UI pieces. Each test composes one piece with
 * composeRule.setContent and drives it through semantics nodes found by their text. Several tests
 * keep a var in mutableStateOf outside the content and change it mid-test, so the composition
 * recomposes with the new value before the next assertion. Calls that touch composition state from
 * the test thread go through runOnIdle. The private textColor reads the colour a text node was
 * laid out with.
 */
package tech.altalix.pay.uisdk.presentation.components

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tech.altalix.pay.uisdk.DojoSDKDropInUI
import tech.altalix.pay.uisdk.R
import tech.altalix.pay.uisdk.entities.DojoThemeSettings
import tech.altalix.pay.uisdk.presentation.ui.mangepaymentmethods.state.PaymentMethodItemViewEntityItem.CardItemItem
import tech.altalix.pay.uisdk.presentation.ui.mangepaymentmethods.state.PaymentMethodItemViewEntityItem.WalletItemItem
import tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout.HideSheetAction
import tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout.PaymentMethodsSheetStateFilter
import tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout.ShowSheetAction

/**
 * Robolectric runs the Android framework on the JVM, so Compose, resources and the input method
 * manager work without a device.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    @get:Rule
    val composeRule = createComposeRule()

    @Test
    fun headersShowMerchantAmountAndOrder() {
        // Both headers share one Column, and onNodeWithText fails when a text matches more than
        // one node, so each checked string must appear exactly once.
        composeRule.setContent {
            Column {
                AmountWithMerchantIInfoHeader(amount = "12.50", currencyLogo = "£", merchantName = "Corner Shop")
                MerchantInfoWithSupportedNetworksHeader(
                    merchantName = "Book Store",
                    orderId = "#42",
                    allowedPaymentMethodsIcons = listOf(R.drawable.ic_card_scheme_visa),
                )
            }
        }
        listOf("12.50", "£", "Corner Shop", "Book Store", "#42").forEach { composeRule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun cardRowTapSelectsAndLongPressOrEditModeTapGoesToLongClick() {
        val card = CardItemItem("card-1", "Visa", R.drawable.ic_card_scheme_visa, "**** 4242", false)
        val clicks = mutableListOf<String>()
        // This is snapshot state read inside the content, so setting it later recomposes the row
        // in edit mode.
        var inEditMode by mutableStateOf(false)
        composeRule.setContent {
            CardItemWithRadioButton(cardItem = card, isSelected = true, inEditeMode = inEditMode, onClick = { clicks += "click" }, onLongClick = { clicks += "long" })
        }
        composeRule.onNodeWithText("Visa").performClick()
        composeRule.onNodeWithText("Visa").performTouchInput { longClick() }
        inEditMode = true
        composeRule.onNodeWithText("Visa").performClick()
        // A plain tap reports click and a long press reports long; once in edit mode, a plain tap
        // also reports long.
        assertEquals(listOf("click", "long", "long"), clicks)
    }

    @Test
    fun checkBoxReportsTheFlippedValue() {
        val reported = mutableListOf<Boolean>()
        composeRule.setContent { CheckBoxItem(itemText = "Same address") { reported += it } }
        composeRule.onNodeWithText("Same address").performClick()
        composeRule.onNodeWithText("Same address").performClick()
        // The two reports, false then true, show that each tap sends the value after the flip.
        assertEquals(listOf(false, true), reported)
    }

    @Test
    fun dialogConfirmsAndDismissesAndShowsOnlyASpinnerWhileLoading() {
        val clicks = mutableListOf<String>()
        var isLoading by mutableStateOf(false)
        composeRule.setContent {
            SimpleAlertDialog("Delete card?", "It goes for good.", "Delete", { clicks += "confirm" }, "Keep", { clicks += "dismiss" }, isLoading)
        }
        composeRule.onNodeWithText("Delete").performClick()
        composeRule.onNodeWithText("Keep").performClick()
        assertEquals(listOf("confirm", "dismiss"), clicks)
        // Turning loading on must swap both buttons for a single progress indicator, found by its
        // ProgressBarRangeInfo semantics.
        isLoading = true
        composeRule.onNodeWithText("Delete").assertDoesNotExist()
        composeRule.onNodeWithText("Keep").assertDoesNotExist()
        composeRule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).assertExists()
    }

    @Test
    fun keyboardControllerShowsAndHidesTheSoftInput() {
        lateinit var controller: KeyboardController
        composeRule.setContent { controller = rememberKeyboardController() }
        val inputMethodManager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // runOnIdle runs the call on the UI thread once composition is idle; the shadow
        // InputMethodManager then reports whether soft input is showing.
        composeRule.runOnIdle { controller.show() }
        assertTrue(shadowOf(inputMethodManager).isSoftInputVisible)
        composeRule.runOnIdle { controller.hide() }
        assertFalse(shadowOf(inputMethodManager).isSoftInputVisible)
    }

    @Test
    fun walletRadioRowReportsTheWalletAndIgnoresTapsWithTheButtonHidden() {
        val reported = mutableListOf<Any>()
        var showRadioButton by mutableStateOf(true)
        composeRule.setContent { WalletItemWithRadioButton(isSelected = false, showRadioButton = showRadioButton, onClick = { reported += it }) }
        composeRule.onNodeWithText("Google Pay").performClick()
        // With the radio button hidden, the tap must not reach onClick, so only the first tap's
        // WalletItemItem is recorded.
        showRadioButton = false
        composeRule.onNodeWithText("Google Pay").performClick()
        assertEquals(listOf<Any>(WalletItemItem), reported)
    }

    /**
     * The night qualifier makes isSystemInDarkTheme true, so the dark palette applies until
     * forceLightMode is set.
     */
    @Test
    @Config(qualifiers = "night")
    fun walletRowTextIsWhiteInDarkModeUnlessLightModeIsForced() {
        var forceLight by mutableStateOf(false)
        composeRule.setContent {
            // Assigned inside the content, so every recomposition caused by a forceLight change
            // sets the matching settings first. dojoThemeSettings is a plain property, so key
            // rebuilds WalletItem to make it read DojoTheme.colors again.
            DojoSDKDropInUI.dojoThemeSettings = DojoThemeSettings(forceLightMode = forceLight)
            key(forceLight) { WalletItem() }
        }
        assertEquals(Color.White, textColor("Google Pay"))
        forceLight = true
        assertEquals(Color.Black, textColor("Google Pay"))
        // Reset to null so the global setting does not leak into other tests.
        DojoSDKDropInUI.dojoThemeSettings = null
    }

    @Test
    fun readyMadeFieldsAndButtons() {
        composeRule.setContent {
            Column {
                // These sample composables carry their own labels and items, which is why the test
                // looks for texts such as cvv and USA.
                ComposableSingletonsBasicCardNumberInputField.cardNumberInputField()
                ComposableSingletonsBasicCvvInputField.cvvInputField()
                ComposableSingletonsBasicCountrySelectorField.countrySelectorField()
                ComposableSingletonsButtons.fullGroundButton()
                ComposableSingletonsButtons.outlinedButton()
            }
        }
        composeRule.onNodeWithText("Card number").assertExists()
        composeRule.onNodeWithText("cvv").performTextInput("123")
        composeRule.onNodeWithText("123").assertExists()
        // Tapping the shown country opens the list holding the other sample countries.
        composeRule.onNodeWithText("USA").performClick()
        listOf("UK", "Egypt", "Germany", "CANDA").forEach { composeRule.onNodeWithText(it).assertExists() }
        // Both sample buttons carry the text Button.
        composeRule.onAllNodesWithText("Button").assertCountEquals(2)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Test
    fun sheetActionsOpenAndCloseTheSheetAndTheFilterRefusesEveryValue() {
        lateinit var sheetState: ModalBottomSheetState
        lateinit var scope: CoroutineScope
        composeRule.setContent {
            sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            scope = rememberCoroutineScope()
            ModalBottomSheetLayout(sheetContent = { Text("Payment methods") }, sheetState = sheetState) {}
        }
        // Each action is invoked with the launched coroutine's scope; waitForIdle lets the sheet
        // settle before isVisible is read.
        composeRule.runOnIdle { scope.launch { ShowSheetAction(sheetState)(this) } }
        composeRule.waitForIdle()
        assertTrue(sheetState.isVisible)
        composeRule.runOnIdle { scope.launch { HideSheetAction(sheetState)(this) } }
        composeRule.waitForIdle()
        assertFalse(sheetState.isVisible)
        // none holds only if the filter returns false for every sheet value.
        assertTrue(ModalBottomSheetValue.values().none { PaymentMethodsSheetStateFilter(it) })
    }

    /**
     * Runs the node's GetTextLayoutResult action, which adds its layout to the list, and takes the
     * colour from the style the text was laid out with; single fails if the node gave no layout or
     * more than one.
     */
    private fun textColor(text: String): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        composeRule.onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.single().layoutInput.style.color
    }
}
