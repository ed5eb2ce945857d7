package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.runtime.Composable

object ComposableSingletonsBasicCardNumberInPutField {
    /**
     * One shared instance that renders the card number field using only its default arguments.
     */
    internal val lambda1: @Composable () -> Unit = {
        BasicCardNumberInputField()
    }
}
