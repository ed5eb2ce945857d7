/*
 * The SDK's buttons: a filled one that can show a spinner, an outlined one, and SingleButtonView,
 * which pins the filled button below scrolling content. All take their colours from DojoTheme. The
 * filled button uses the accent tint as its background and the surface colour for its content.
 * Both buttons have a 48dp minimum height.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tech.altalix.pay.uisdk.presentation.components.theme.DojoTheme
import tech.altalix.pay.uisdk.presentation.components.theme.medium

/**
 * Filled button; while loading a spinner replaces the text and taps still reach onClick, so the
 * caller decides what a tap during loading does.
 */
@Composable
fun DojoFullGroundButton(
    text: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        enabled = isEnabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = DojoTheme.colors.inputElementActiveTintColor,
            contentColor = DojoTheme.colors.primarySurfaceBackgroundColor,
        ),
    ) {
        // A 24dp spinner in the surface colour, the same colour the text would have on the accent
        // background.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = DojoTheme.colors.primarySurfaceBackgroundColor)
        } else {
            Text(text = text, style = DojoTheme.typography.subtitle1.medium)
        }
    }
}

/**
 * A 1dp accent border with accent text, and the same 48dp minimum height as the filled button.
 */
@Composable
fun DojoOutlinedButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        border = BorderStroke(1.dp, DojoTheme.colors.inputElementActiveTintColor),
    ) {
        Text(text = text, color = DojoTheme.colors.inputElementActiveTintColor, style = DojoTheme.typography.subtitle1.medium)
    }
}

/**
 * The full-width button at the bottom of a scrolling screen, with a divider while content lies
 * below it.
 */
@Composable
fun SingleButtonView(
    text: String,
    isEnabled: Boolean,
    isLoading: Boolean,
    scrollState: ScrollState,
    onClick: () -> Unit,
) {
    Column {
        // canScrollForward is true while content remains below the visible area, so the divider
        // disappears once the column is scrolled to its end.
        if (scrollState.canScrollForward) Divider()
        // 16dp padding on every side keeps the button off the screen edges and away from the
        // divider.
        DojoFullGroundButton(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            isEnabled = isEnabled,
            isLoading = isLoading,
            onClick = onClick,
        )
    }
}
