/*
 * Host theme options, plus a colour-string-to-Compose-Color helper that throws when parseColor
 * cannot parse its input.
 */
package tech.altalix.pay.uisdk.entities

import androidx.compose.ui.graphics.Color

data class DojoThemeSettings(val forceLightMode: Boolean = false)

// "#AARRGGBB" (or "#RRGGBB") to a Compose colour.
internal fun String.getColor(): Color = Color(android.graphics.Color.parseColor(this))
