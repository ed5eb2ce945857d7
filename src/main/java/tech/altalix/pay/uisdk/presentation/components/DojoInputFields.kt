/*
 * Text inputs for the SDK forms, all built on DojoInputField: a one-line outlined field in
 * DojoTheme colours with an error caption under it. The card-number and CVV fields only fix the
 * keyboard type and IME action. The country selector shows a read-only DojoInputField under a
 * clickable overlay that opens a DropdownMenu of SupportedCountriesViewEntity items. State is
 * hoisted: each field shows the value it is given and reports edits through its callback.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import tech.altalix.pay.uisdk.R
import tech.altalix.pay.uisdk.presentation.components.theme.DojoTheme
import tech.altalix.pay.uisdk.presentation.ui.carddetailscheckout.entity.SupportedCountriesViewEntity

/**
 * One-line outlined field; with isError the error message shows below it.
 */
@Composable
internal fun DojoInputField(
    value: TextFieldValue,
    label: String,
    onValueChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // The caller's modifier goes on the Column, so padding or focus handlers cover the field and
    // its caption together, while the text field fills the column's width.
    Column(modifier = modifier) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = label) },
            isError = isError,
            singleLine = true,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = DojoTheme.colors.primaryLabelTextColor,
                focusedBorderColor = DojoTheme.colors.inputElementActiveTintColor,
                focusedLabelColor = DojoTheme.colors.inputElementActiveTintColor,
                errorBorderColor = DojoTheme.colors.errorTextColor,
                errorLabelColor = DojoTheme.colors.errorTextColor,
            ),
        )
        // The caption formats the error string with the label, so each message names its own
        // field.
        if (isError) {
            Text(
                text = stringResource(R.string.dojo_ui_sdk_input_field_error, label),
                color = DojoTheme.colors.errorTextColor,
                style = DojoTheme.typography.caption,
            )
        }
    }
}

/**
 * Every parameter has a default; left at them, the field stays empty, since edits go to a no-op.
 */
@Composable
fun BasicCardNumberInputField(
    value: TextFieldValue = TextFieldValue(),
    label: String = stringResource(R.string.dojo_ui_sdk_card_number),
    onValueChanged: (TextFieldValue) -> Unit = {},
    modifier: Modifier = Modifier,
    isError: Boolean = false,
) {
    DojoInputField(value, label, onValueChanged, modifier, isError, KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next))
}

@Composable
fun BasicCvvInputField(
    value: TextFieldValue,
    label: String,
    onValueChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // NumberPassword gives a digit keypad with masked input; Done marks a last field, and
    // keyboardActions decides what Done does.
    DojoInputField(
        value, label, onValueChanged, modifier, isError,
        KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done), keyboardActions,
    )
}

/**
 * Shows the selected country (the first when none is); a tap opens the list, and the picked
 * country goes to onCountryItemClicked.
 */
@Composable
fun BasicCountrySelectorField(
    items: List<SupportedCountriesViewEntity>,
    onCountryItemClicked: (SupportedCountriesViewEntity) -> Unit,
    modifier: Modifier = Modifier,
) {
    var expanded by remember { mutableStateOf(false) }
    // The first flagged item wins; with none flagged the first item shows, and an empty list
    // leaves the field blank.
    val selected = items.firstOrNull { it.isSelected } ?: items.firstOrNull()
    Box(modifier = modifier) {
        // onValueChanged drops every edit, so the field only ever shows the chosen country's name.
        DojoInputField(
            value = TextFieldValue(selected?.name.orEmpty()),
            label = stringResource(R.string.dojo_ui_sdk_country),
            onValueChanged = {},
        )
        // Over the field, so a tap opens the list instead of focusing the text.
        Box(modifier = Modifier.matchParentSize().clickable { expanded = true })
        // Tapping outside closes the menu with no callback. Picking an item closes the menu and
        // reports the item; the shown name changes only when the caller passes items with the new
        // one flagged.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onCountryItemClicked(item)
                }) { Text(text = item.name) }
            }
        }
    }
}
