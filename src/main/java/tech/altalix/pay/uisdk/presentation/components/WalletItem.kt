/*
 * Draws a tappable Google Pay row with a card icon, a one-line label and a trailing arrow. The
 * label and the arrow share one color: white when the system is in dark theme and the SDK settings
 * do not force light mode, black otherwise. A preview shows the row inside DojoPreview.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import tech.altalix.pay.uisdk.DojoSDKDropInUI
import tech.altalix.pay.uisdk.R
import tech.altalix.pay.uisdk.entities.getColor
import tech.altalix.pay.uisdk.presentation.components.theme.DojoTheme

@Composable
internal fun WalletItem(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // When no theme settings are set, light mode is not forced.
    val forceLightMode = DojoSDKDropInUI.dojoThemeSettings?.forceLightMode ?: false
    // For example, a dark system with forceLightMode false gives white, a dark system with
    // forceLightMode true gives black, and a light system gives black either way.
    val currentThemeColor =
        if (isSystemInDarkTheme() && forceLightMode.not()) {
            "#FFFFFFFF".getColor()
        } else {
            "#FF000000".getColor()
        }
    Row(
        modifier = modifier
            .clickable(
                onClick = onClick ?: {},
            )
            .heightIn(min = 50.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        DojoSpacer(width = 16.dp)
        Icon(
            painter = painterResource(R.drawable.ic_google_pay_card),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 2.dp)
                .width(25.dp)
                .heightIn(min = 15.dp),
            tint = Color.Unspecified,
        )

        DojoSpacer(width = 8.dp)
        Text(
            text = stringResource(R.string.dojo_ui_sdk_google_pay_string),
            modifier = Modifier.weight(1f),
            color = currentThemeColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DojoTheme.typography.body1,
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(8.dp),
            tint = currentThemeColor,
        )
    }
}

@Preview(name = "WalletItem", group = "WalletItem")
@Composable
internal fun PreviewWalletItem() {
    // No click handler is passed, so the row draws with its defaults.
    DojoPreview { WalletItem() }
}
