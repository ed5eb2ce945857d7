/*
 * Renders a full-width tappable row with a themed square check box and a wrapping label, keeping
 * the checked flag in remembered Compose state. A tap anywhere on the row flips that flag and
 * passes the new value to the caller, while the box's border colour and check icon redraw from the
 * same flag. A preview shows it inside DojoPreview.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import tech.altalix.pay.uisdk.presentation.components.theme.DojoTheme

@Composable
fun CheckBoxItem(
    modifier: Modifier = Modifier,
    itemText: String,
    isChecked: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Initial value only; later changes to isChecked are not reflected
    val checkedState = remember { mutableStateOf(isChecked) }

    Row(modifier = modifier
        .fillMaxWidth()
        .clickable {
            // The flag is flipped before the callback runs, so the caller receives the new value;
            // starting checked, the first tap sends false.
            checkedState.value = !checkedState.value
            onCheckedChange(checkedState.value)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier
            .size(25.dp)
            .border(
                1.dp,
                if (checkedState.value) {
                    DojoTheme.colors.inputElementActiveTintColor
                } else {
                    DojoTheme.colors.headerButtonTintColor
                },
                DojoTheme.shapes.small
            )
            .background(DojoTheme.colors.primarySurfaceBackgroundColor)
            .align(alignment = Alignment.Top)
        ) {
            // When unchecked the box draws no icon, only its border and background.
            if(checkedState.value) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = "",
                    tint = DojoTheme.colors.inputElementActiveTintColor
                )
            }

        }
        DojoSpacer(12.dp)
        Box(modifier = Modifier
            .weight(1f)
            .wrapContentHeight()
            .align(alignment = Alignment.Top)
        ) {
            Text(
                text = itemText,
                color = DojoTheme.colors.secondaryLabelTextColor,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 7,
                style = DojoTheme.typography.subtitle1
            )
        }
    }
}

@Preview("CheckBoxItem", group = "CheckBoxItem")
@Composable
fun PreviewCheckBoxItem() {
    DojoPreview {
        // The trailing lambda is onCheckedChange and ignores the value; isChecked defaults to
        // true, so the preview starts checked.
        CheckBoxItem(itemText = "\"All my future statements and all statements I make in the UK will be in English\"") {

        }
    }
}
