/*
 * Holds two stored composable lambdas that render the full-ground and outlined button components
 * with fixed label text and a click handler that does nothing.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsButtons {
    /**
     * fillMaxWidth comes before padding, so the button spans the parent's width and the insets are
     * taken from inside it, leaving content 48 dp narrower than the parent.
     */
    internal val fullGroundButton: @Composable () -> Unit = {
        DojoFullGroundButton(
            text = "Button",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp),
            onClick = {},
        )
    }

    /**
     * Same text, width and padding as fullGroundButton, so only the button style differs.
     */
    internal val outlinedButton: @Composable () -> Unit = {
        DojoOutlinedButton(
            text = "Button",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp),
            onClick = {},
        )
    }
}
