/*
 * Shows a modal dialog with a title, a message and confirm and dismiss buttons, all text supplied
 * by the caller and styled from DojoTheme. When isLoading is true, a spinner replaces the confirm
 * button and the dismiss button is hidden, so neither callback can fire again until the caller
 * sets isLoading back to false. The caller owns visibility and stops composing the dialog to close
 * it.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import tech.altalix.pay.uisdk.presentation.components.theme.DojoTheme
import tech.altalix.pay.uisdk.presentation.components.theme.getBold

@Composable
internal fun SimpleAlertDialog(
    title: String,
    text: String,
    confirmButtonText: String,
    onConfirmButtonClicked: () -> Unit,
    dismissButton: String,
    onDismissButtonClicked: () -> Unit,
    isLoading: Boolean = false
) {

    // onDismissRequest does nothing, so tapping outside the dialog or pressing back never closes
    // it; only the two button callbacks can lead the caller to remove it.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            if(isLoading) {
                // The spinner keeps the confirm slot filled during loading, so the dialog's button
                // row stays in place while the action runs.
                CircularProgressIndicator(
                    modifier = Modifier.padding(16.dp),
                    color = DojoTheme.colors.loadingIndicatorColor
                )
            } else {
                TextButton(onClick = onConfirmButtonClicked) {
                    // The confirm label uses the theme's error colour, and the dismiss label uses
                    // the active tint colour.
                    Text(
                        text = confirmButtonText,
                        color = DojoTheme.colors.errorTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = DojoTheme.typography.subtitle2,
                    )
                }
            }
        },
        dismissButton = {
            if(!isLoading) {
                // While loading, this slot emits nothing, leaving the spinner as the only control
                // in the button row.
                TextButton(onClick = onDismissButtonClicked) {
                    Text(
                        text = dismissButton,
                        color = DojoTheme.colors.inputElementActiveTintColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = DojoTheme.typography.subtitle2
                    )
                }
            }
        },
        title = {
            Text(
                text = title,
                color = DojoTheme.colors.primaryLabelTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DojoTheme.typography.body1.getBold(),
            )
        },
        text = {
            Text(
                text = text,
                color = DojoTheme.colors.secondaryLabelTextColor,
                overflow = TextOverflow.Ellipsis,
                style = DojoTheme.typography.subtitle1
            )
        },
        backgroundColor = DojoTheme.colors.primarySurfaceBackgroundColor
    )
}
