/*
 * Holds one stored composable lambda that renders BasicCardNumberInputField with its default
 * arguments.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.runtime.Composable

object ComposableSingletonsBasicCardNumberInputField {
    internal val cardNumberInputField: @Composable () -> Unit = {
        BasicCardNumberInputField()
    }
}
