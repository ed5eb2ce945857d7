/*
 * Draws one saved card as a tappable row with its scheme icon, scheme name and pan, plus a
 * trailing control that depends on mode. Outside edit mode the row acts as a single-choice list
 * item with a radio button. In edit mode every tap and long press goes to onLongClick, and a
 * selected row gets a tinted background and a check icon. The caller owns isSelected and
 * inEditeMode; the row only reports the tapped item through the two callbacks and never changes
 * its own state.
 */
package tech.altalix.pay.uisdk.presentation.components

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import tech.altalix.pay.uisdk.R
import tech.altalix.pay.uisdk.presentation.components.theme.DojoTheme
import tech.altalix.pay.uisdk.presentation.ui.mangepaymentmethods.state.PaymentMethodItemViewEntityItem

/**
 * Both callbacks receive the same cardItem passed in, so the caller can tell rows apart by the
 * item itself.
 */
@Composable
fun CardItemWithRadioButton(
    modifier: Modifier = Modifier,
    cardItem: PaymentMethodItemViewEntityItem.CardItemItem,
    isSelected: Boolean,
    inEditeMode: Boolean,
    onClick: (PaymentMethodItemViewEntityItem.CardItemItem) -> Unit,
    onLongClick: (PaymentMethodItemViewEntityItem.CardItemItem) -> Unit
) {
    // Read here during composition, because a CompositionLocal cannot be read inside the
    // non-composable click lambdas below.
    val haptic = LocalHapticFeedback.current

    // The highlight needs both flags: a selected row outside edit mode keeps the plain surface
    // colour and shows selection only through its radio button.
    val selectedBackgroundColor = if (inEditeMode && isSelected) {
        DojoTheme.colors.primaryLabelTextColor.copy(alpha = 0.3f) // Highlight effect
    } else {
        DojoTheme.colors.primarySurfaceBackgroundColor
    }

    // combinedClickable comes before background and padding, so the whole padded, coloured row is
    // the touch target and the background fills the padding too.
    Row(
        modifier = modifier
            .combinedClickable(
                onLongClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove) // Provide haptic feedback
                    onLongClick(cardItem)
                },
                onClick = {
                    if (inEditeMode) {
                        // In edit mode a plain tap is routed like a long press, only without the
                        // haptic feedback, so one gesture path serves the whole edit session.
                        onLongClick(cardItem)
                    } else {
                        onClick(cardItem)
                    }
                }
            )
            .background(selectedBackgroundColor) // Apply selected background color
            .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DojoSpacer(16.dp)
        Icon(
            painter = painterResource(id = cardItem.icon),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 2.dp)
                .width(30.dp)
                .heightIn(min = 20.dp),
            tint = Color.Unspecified
        )

        DojoSpacer(16.dp)

        // weight(1.0f) gives the text column all remaining width, so long scheme or pan text is
        // ellipsized instead of pushing the trailing control off the row.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = cardItem.scheme,
                color = DojoTheme.colors.secondaryLabelTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DojoTheme.typography.body2
            )

            DojoSpacer(height = 8.dp)

            Text(
                text = cardItem.pan,
                color = DojoTheme.colors.primaryLabelTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DojoTheme.typography.subtitle1
            )
        }
        // The Box is kept even when empty, so an unselected row in edit mode shows no trailing
        // control at all.
        if (inEditeMode) {
            Box(
                modifier = Modifier.background(Color.Transparent),
                contentAlignment = Alignment.Center
            ) {
                if (isSelected) {
                    // Show check_circle_24px when selected
                    Icon(
                        painter = painterResource(id = R.drawable.check_circle_24px),
                        contentDescription = "",
                        modifier = Modifier.background(Color.Transparent, CircleShape),
                        tint = DojoTheme.colors.inputElementActiveTintColor
                    )
                }
            }
        } else {
            // Show RadioButton when not in edit mode
            RadioButton(
                selected = isSelected,
                onClick = { onClick(cardItem) },
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                colors = RadioButtonDefaults.colors(
                    selectedColor = DojoTheme.colors.inputElementActiveTintColor,
                    unselectedColor = DojoTheme.colors.inputElementDefaultTintColor,
                    disabledColor = Color.LightGray
                )
            )
        }
    }
}

/**
 * With inEditeMode true and isSelected false, this preview shows the plain background and an empty
 * trailing Box, not the check icon or radio button.
 */
@Preview("CardItemWithRadioButton", group = "CardItemWithRadioButton")
@SuppressLint("CardItemWithRadioButton")
@Composable
fun PreviewCardItemWithRadioButton() {
    DojoPreview {
        CardItemWithRadioButton(
            cardItem = PaymentMethodItemViewEntityItem.CardItemItem(
                id = "shehow",
                scheme = "PayMonsta",
                icon = R.drawable.ic_card_scheme_visa,
                pan = "123120392",
                showingDeleteIcon = false
            ),
            isSelected = false,
            inEditeMode = true,
            onClick = {},
            onLongClick = {}
        )
    }
}
