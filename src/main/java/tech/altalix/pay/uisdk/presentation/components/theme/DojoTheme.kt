/*
 * The SDK's palette, type and shapes. DojoColors names the colour roles, and two private palettes
 * fill them. DojoTheme.colors chooses one of the palettes on each composable read, from the system
 * dark setting and the host's forceLightMode. Typography and shapes are Material defaults, and two
 * TextStyle helpers give medium and bold weights.
 */
package tech.altalix.pay.uisdk.presentation.components.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import tech.altalix.pay.uisdk.DojoSDKDropInUI

data class DojoColors(
    val primaryLabelTextColor: Color,
    val secondaryLabelTextColor: Color,
    val primarySurfaceBackgroundColor: Color,
    val inputElementActiveTintColor: Color,
    val inputElementDefaultTintColor: Color,
    val headerButtonTintColor: Color,
    val loadingIndicatorColor: Color,
    val errorTextColor: Color,
)

/**
 * Positional: the values fill the DojoColors properties in declared order, so reordering those
 * properties would reassign every colour.
 */
private val lightColors = DojoColors(
    Color(0xFF262626), Color(0xFF5C5C5C), Color(0xFFFFFFFF), Color(0xFF00857D),
    Color(0xFF8A8A8A), Color(0xFF404040), Color(0xFF00857D), Color(0xFFC62828),
)

private val darkColors = DojoColors(
    Color(0xFFFFFFFF), Color(0xFFBDBDBD), Color(0xFF1C1C1C), Color(0xFF4DD0C4),
    Color(0xFF9E9E9E), Color(0xFFE0E0E0), Color(0xFF4DD0C4), Color(0xFFEF9A9A),
)

object DojoTheme {
    // Dark with the system, as the Google Pay rows are, unless the host forces light mode.
    val colors: DojoColors
        /**
         * With no settings, null != true holds and dark follows the system; only forceLightMode
         * set to true picks the light palette on a dark system.
         */
        @Composable get() = if (isSystemInDarkTheme() && DojoSDKDropInUI.dojoThemeSettings?.forceLightMode != true) darkColors else lightColors
    val typography = Typography()
    val shapes = Shapes()
}

val TextStyle.medium: TextStyle
    get() = copy(fontWeight = FontWeight.Medium)

fun TextStyle.getBold(): TextStyle = copy(fontWeight = FontWeight.Bold)
