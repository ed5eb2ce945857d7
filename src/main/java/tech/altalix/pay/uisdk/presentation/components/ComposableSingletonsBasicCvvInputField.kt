package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

object ComposableSingletonsBasicCvvInputField {
    /**
     * remember keeps both states across recompositions. The cursor starts at the end of the
     * initial text, and each edit replaces the whole TextFieldValue.
     */
    internal val lambda1: @Composable () -> Unit = {
        var value by remember { mutableStateOf("") }
        var cvvValue by remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
        BasicCvvInputField(
            cvvValue,
            "cvv",
            onValueChanged = {
                cvvValue = it
            }
        )
    }
}
