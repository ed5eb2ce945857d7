/*
 * Draws one row for the Google Pay wallet option: an icon, a label and, when enabled, a radio
 * button. The text color depends on the system dark theme unless the SDK theme settings force
 * light mode. A tap on the row and a tap on the radio button both send the same WalletItemItem
 * value to onClick. The row holds no selection state: the caller tracks the choice and passes it
 * back as isSelected. A preview shows the display-only form, with no radio button.
 */
package tech.altalix.pay.uisdk.presentation.components

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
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
import tech.altalix.pay.uisdk.presentation.ui.mangepaymentmethods.state.PaymentMethodItemViewEntityItem

@Composable
fun WalletItemWithRadioButton(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    showRadioButton: Boolean = true,
    onClick: (PaymentMethodItemViewEntityItem.WalletItemItem) -> Unit,
) {
    // When no theme settings are set, this falls back to false, so the text color follows the
    // system theme.
    val forceLightMode = DojoSDKDropInUI.dojoThemeSettings?.forceLightMode ?: false
    // Only a dark system theme with forceLightMode false gives white text; the other three
    // combinations give black.
    val currentThemeColor =
        if (isSystemInDarkTheme() && !forceLightMode) {
            "#FFFFFFFF".getColor()
        } else {
            "#FF000000".getColor()
        }

    // The clickable modifier is enabled only when showRadioButton is true, so a row without a
    // radio button ignores taps entirely.
    Row(
        modifier =
        modifier
            .wrapContentHeight()
            .clickable(enabled = showRadioButton, onClick = {
                onClick(
                    PaymentMethodItemViewEntityItem.WalletItemItem,
                )
            })
            .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        DojoSpacer(16.dp)
        Icon(
            painter = painterResource(id = R.drawable.ic_google_pay_card),
            contentDescription = "",
            modifier = Modifier.padding(top = 2.dp),
            tint = Color.Unspecified,
        )
        DojoSpacer(16.dp)
        // weight(1f) gives the label all the width left after the spacers and icon, which pushes
        // the radio button to the row's end; long labels are cut to one ellipsized line.
        Text(
            text = stringResource(id = R.string.dojo_ui_sdk_google_pay_string),
            modifier = Modifier.weight(1f),
            color = currentThemeColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DojoTheme.typography.body1,
        )
        if (showRadioButton) {
            // Clicking does not toggle the button here; it only reports the item, and the checked
            // look changes when the caller passes a new isSelected.
            RadioButton(
                selected = isSelected,
                onClick = { onClick(PaymentMethodItemViewEntityItem.WalletItemItem) },
                modifier =
                Modifier
                    .size(20.dp)
                    .align(alignment = Alignment.CenterVertically),
                colors =
                RadioButtonDefaults.colors(
                    selectedColor = DojoTheme.colors.inputElementActiveTintColor,
                    unselectedColor = DojoTheme.colors.inputElementDefaultTintColor,
                    disabledColor = Color.LightGray,
                ),
            )
        }
    }
}

@SuppressLint("WalletItemWithRadioButton")
@Preview(name = "WalletItemWithRadioButton", group = "WalletItemWithRadioButton")
@Composable
fun PreviewWalletItemWithRadioButton() {
    DojoPreview {
        // showRadioButton is false, so the preview renders the non-clickable row without a radio
        // button.
        WalletItemWithRadioButton(
            modifier = Modifier,
            isSelected = false,
            showRadioButton = false,
            onClick = {},
        )
    }
}
