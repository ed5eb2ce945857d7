/*
 * Builds the SDK's top bar: a one-line title between a leading back button and a trailing close
 * button. Each button is described by an AppBarIcon, which bundles the picture, accessibility
 * text, tint and tap handler; its companion supplies the two standard icons. DojoAppBar hands each
 * AppBarIcon to the private AppBarIconButton, which turns it into an IconButton. Colours and type
 * come from DojoTheme, so the bar follows the SDK palette and the host's light-mode setting.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import tech.altalix.pay.uisdk.presentation.components.theme.DojoTheme
import tech.altalix.pay.uisdk.presentation.components.theme.medium

/**
 * LEFT aligns the title to the start of the bar; CENTER, the default, centres it across the full
 * width the title slot gets.
 */
enum class TitleGravity { LEFT, CENTER }

class AppBarIcon(
    val imageVector: ImageVector,
    val contentDescription: String,
    val tint: Color,
    val onClick: () -> Unit,
) {
    companion object {
        /**
         * The auto-mirrored arrow flips in right-to-left layouts, so back still points toward the
         * start.
         */
        fun back(tint: Color, onClick: () -> Unit) = AppBarIcon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint, onClick)

        fun close(tint: Color, onClick: () -> Unit) = AppBarIcon(Icons.Filled.Close, "Close", tint, onClick)
    }
}

@Composable
fun DojoAppBar(
    title: String,
    backIcon: AppBarIcon,
    closeIcon: AppBarIcon,
    titleGravity: TitleGravity = TitleGravity.CENTER,
) {
    // Zero elevation leaves the bar flat on the surface colour below it, with no shadow line; a
    // long title is cut to one line with an ellipsis.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = DojoTheme.colors.primaryLabelTextColor,
                textAlign = if (titleGravity == TitleGravity.LEFT) TextAlign.Start else TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DojoTheme.typography.h6.medium,
            )
        },
        navigationIcon = { AppBarIconButton(backIcon) },
        actions = { AppBarIconButton(closeIcon) },
        backgroundColor = DojoTheme.colors.primarySurfaceBackgroundColor,
        elevation = 0.dp,
    )
}

@Composable
private fun AppBarIconButton(icon: AppBarIcon) {
    IconButton(onClick = icon.onClick) {
        Icon(imageVector = icon.imageVector, contentDescription = icon.contentDescription, tint = icon.tint)
    }
}
