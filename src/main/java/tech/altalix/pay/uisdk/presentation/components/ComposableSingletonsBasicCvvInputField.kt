package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

object ComposableSingletonsBasicCvvInputField {
    /**
     * remember keeps the state across recompositions. The field starts empty, and each edit
     * replaces the whole TextFieldValue.
     */
    internal val cvvInputField: @Composable () -> Unit = {
        var cvvValue by remember { mutableStateOf(TextFieldValue("")) }
        BasicCvvInputField(
            cvvValue,
            "cvv",
            onValueChanged = {
                cvvValue = it
            }
        )
    }
}
