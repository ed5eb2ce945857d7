/*
 * Lays out the virtual terminal form as three titled sections, shipping, billing and card, that
 * read VirtualTerminalViewModel.state and write back through its callbacks. Section observes the
 * state and records its own vertical offset. It hands both, with the view model, coroutine scope
 * and scroll state, to its content through SectionScope. Field and CountryField turn a
 * VirtualTerminalField into the matching input: edits go to onFieldChanged, the validation hook
 * goes to onFieldValidated, and the recomputed state flows back down. The one field per section
 * given onDone gets a Done key that hides the keyboard.
 */
package tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout

import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import tech.altalix.pay.uisdk.R
import tech.altalix.pay.uisdk.presentation.components.BasicCardNumberInputField
import tech.altalix.pay.uisdk.presentation.components.BasicCountrySelectorField
import tech.altalix.pay.uisdk.presentation.components.BasicCvvInputField
import tech.altalix.pay.uisdk.presentation.components.CheckBoxItem
import tech.altalix.pay.uisdk.presentation.components.DojoInputField
import tech.altalix.pay.uisdk.presentation.components.KeyboardController
import tech.altalix.pay.uisdk.presentation.components.autoScrollableInputFieldOnFocusChangeAndValidator
import tech.altalix.pay.uisdk.presentation.components.theme.DojoTheme
import tech.altalix.pay.uisdk.presentation.components.theme.medium
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.state.VirtualTerminalField
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.state.VirtualTerminalField.*
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.state.VirtualTerminalViewState
import tech.altalix.pay.uisdk.presentation.ui.virtualterminalcheckout.viewmodel.VirtualTerminalViewModel

@Composable
internal fun ShippingAddressSection(
    viewModel: VirtualTerminalViewModel,
    scope: CoroutineScope,
    scrollState: ScrollState,
    keyboardController: KeyboardController,
) {
    Section(R.string.dojo_ui_sdk_shipping_address, viewModel, scope, scrollState) {
        listOf(SHIPPING_NAME, SHIPPING_ADDRESS_LINE, SHIPPING_CITY, SHIPPING_POSTCODE).forEach { Field(it) }
        CountryField(SHIPPING_COUNTRY)
        // Notes come last so their Done closes the keyboard; isValid accepts them empty, so they
        // never show an error.
        Field(DELIVERY_NOTES, onDone = keyboardController::hide)
    }
}

@Composable
internal fun BillingAddressSection(
    viewModel: VirtualTerminalViewModel,
    scope: CoroutineScope,
    scrollState: ScrollState,
    keyboardController: KeyboardController,
) {
    // While the box is ticked only the checkbox shows; isValid then passes every billing field, so
    // stale billing values never block paying.
    Section(R.string.dojo_ui_sdk_billing_address, viewModel, scope, scrollState) {
        // Each toggle revalidates in the view model, so unticking makes empty billing fields
        // invalid at once, though each shows its error only once it is in checkedFields.
        CheckBoxItem(
            itemText = stringResource(R.string.dojo_ui_sdk_billing_same_as_shipping),
            isChecked = state.isBillingSameAsShipping,
            onCheckedChange = viewModel::onBillingSameAsShippingChanged,
        )
        if (!state.isBillingSameAsShipping) {
            listOf(BILLING_ADDRESS_LINE, BILLING_CITY).forEach { Field(it) }
            Field(BILLING_POSTCODE, onDone = keyboardController::hide)
            CountryField(BILLING_COUNTRY)
        }
    }
}

/**
 * isDarkMode only sets the brand mark's tint; showDojoBrand decides whether the mark is drawn.
 */
@Composable
internal fun CardDetailsSection(
    viewModel: VirtualTerminalViewModel,
    isDarkMode: Boolean,
    scope: CoroutineScope,
    scrollState: ScrollState,
    keyboardController: KeyboardController,
    showDojoBrand: Boolean,
) {
    Section(R.string.dojo_ui_sdk_card_details, viewModel, scope, scrollState) {
        listOf(CARDHOLDER_NAME, CARD_NUMBER, EXPIRY).forEach { Field(it) }
        Field(CVV, onDone = keyboardController::hide)
        if (showDojoBrand) {
            // The brand mark, light on a dark theme and dark on a light one.
            Icon(
                painter = painterResource(R.drawable.ic_brand_logo),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                tint = if (isDarkMode) Color.White else Color.Black,
            )
        }
    }
}

/**
 * Delegating ColumnScope lets content use align and other column-only modifiers. The extra
 * properties give Field and CountryField the state and services they need without passing them
 * each time.
 */
private class SectionScope(
    val columnScope: ColumnScope,
    val state: VirtualTerminalViewState,
    val viewModel: VirtualTerminalViewModel,
    val scope: CoroutineScope,
    val scrollState: ScrollState,
    val position: Float,
) : ColumnScope by columnScope

/**
 * A titled column of fields; its position in the scrolling column is what each field's
 * scroll-to-field adds to its own.
 */
@Composable
private fun Section(
    @StringRes title: Int,
    viewModel: VirtualTerminalViewModel,
    scope: CoroutineScope,
    scrollState: ScrollState,
    content: @Composable SectionScope.() -> Unit,
) {
    // While the LiveData holds no value yet, the section draws nothing.
    val state = viewModel.state.observeAsState().value ?: return
    // Starts at 0 and is written after each layout; that write recomposes the content, so fields
    // see the real offset from the second pass on.
    var position by remember { mutableStateOf(0f) }
    Column(
        modifier = Modifier.onGloballyPositioned { position = it.positionInParent().y },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = stringResource(title), color = DojoTheme.colors.primaryLabelTextColor, style = DojoTheme.typography.h6.medium)
        SectionScope(this, state, viewModel, scope, scrollState, position).content()
    }
}

// A field whose error shows once it has lost focus; onDone makes it the last field, whose Done runs onDone.
@Composable
private fun SectionScope.Field(field: VirtualTerminalField, onDone: (() -> Unit)? = null) {
    val value = state.value(field)
    // TextFieldValue is rebuilt from the stored string on each recomposition. Putting the
    // selection at the end keeps the cursor after the last character, where the default would move
    // it to the start.
    val textValue = TextFieldValue(value, TextRange(value.length))
    val label = stringResource(field.label)
    // Only the text is stored; selection and composition are rebuilt from it.
    val onValueChanged: (TextFieldValue) -> Unit = { viewModel.onFieldChanged(field, it.text) }
    // The lambda adds the field to checkedFields through onFieldValidated; from then on an invalid
    // value shows its error.
    val modifier = Modifier.autoScrollableInputFieldOnFocusChangeAndValidator(scope, scrollState, false, position) {
        viewModel.onFieldValidated(field)
    }
    val isError = state.showsError(field)
    val keyboardActions = KeyboardActions(onDone = { onDone?.invoke() })
    // CARD_NUMBER keeps Next and CVV keeps Done whatever onDone is, since their own fields fix the
    // IME action; only the other fields take it from onDone.
    when (field) {
        CARD_NUMBER -> BasicCardNumberInputField(textValue, label, onValueChanged, modifier, isError)
        CVV -> BasicCvvInputField(textValue, label, onValueChanged, modifier, isError, keyboardActions)
        else -> DojoInputField(
            textValue, label, onValueChanged, modifier, isError,
            KeyboardOptions(imeAction = if (onDone == null) ImeAction.Next else ImeAction.Done), keyboardActions,
        )
    }
}

/**
 * Selection comes from the stored code, not from the entities' own flag. An unknown or empty code
 * leaves no country marked, so the selector shows the first country. Picking a country stores its
 * code, not its name.
 */
@Composable
private fun SectionScope.CountryField(field: VirtualTerminalField) {
    BasicCountrySelectorField(
        items = state.countries.map { it.copy(isSelected = it.code == state.value(field)) },
        onCountryItemClicked = { viewModel.onFieldChanged(field, it.code) },
    )
}
