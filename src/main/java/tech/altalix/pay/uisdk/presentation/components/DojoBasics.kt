/*
 * Small shared pieces for the SDK screens: a keyboard show and hide contract, a window width
 * class, a fixed-size spacer, a preview wrapper that applies the SDK theme, and a row of payment
 * scheme logos. None of them holds state; each composable draws only from its arguments and
 * DojoTheme.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tech.altalix.pay.uisdk.presentation.components.theme.DojoTheme

/**
 * The virtual terminal sections call hide from the Done key of the last field in a section.
 */
interface KeyboardController {
    fun show()
    fun hide()
}

data class WindowSize(val widthWindowType: WindowType) {
    enum class WindowType { COMPACT, MEDIUM, EXPANDED }
}

@Composable
fun DojoSpacer(width: Dp = 0.dp, height: Dp = 0.dp) {
    Spacer(modifier = Modifier.width(width).height(height))
}

/**
 * Wraps content in MaterialTheme with the SDK type and shapes, on the SDK surface colour, so a
 * preview looks as it does inside the SDK.
 */
@Composable
fun DojoPreview(content: @Composable () -> Unit) {
    MaterialTheme(typography = DojoTheme.typography, shapes = DojoTheme.shapes) {
        Surface(color = DojoTheme.colors.primarySurfaceBackgroundColor, content = content)
    }
}

// The scheme logos in their own colours, 8dp apart.
@Composable
fun SupportedPaymentMethods(modifier: Modifier = Modifier, allowedPaymentMethodsIcons: List<Int>) {
    Row(modifier = modifier) {
        allowedPaymentMethodsIcons.forEach {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 4.dp),
                tint = Color.Unspecified,
            )
        }
    }
}
