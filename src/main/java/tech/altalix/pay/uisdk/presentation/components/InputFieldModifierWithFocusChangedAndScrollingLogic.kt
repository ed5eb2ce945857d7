/*
 * Scrolls a container to bring an input field into view when it gains focus, and runs validation
 * when it loses focus after having been focused. The layout callback records the field's measured
 * height and its y positions within its parent. On focus, a launched coroutine waits 300 ms and
 * then scrolls using the largest recorded y. On losing focus, validation runs and the recorded
 * positions are cleared.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun Modifier.autoScrollableInputFieldOnFocusChangeAndValidator(
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    initialHasBeenFocused: Boolean,
    parentPosition: Float,
    onValidate: () -> Unit
): Modifier {
    // Keeps validation from running on focus-loss events that come before the field has ever been
    // focused.
    var hasBeenFocused by remember { mutableStateOf(initialHasBeenFocused) }
    // The list is changed in place and never reassigned, so adding to it does not trigger
    // recomposition.
    var scrollOffsets by remember { mutableStateOf(mutableListOf<Float>()) }
    var inputFieldLabelHeightInPx by remember { mutableStateOf(0) }

    return onFocusChanged { focusState ->
        if (focusState.isFocused) {
            coroutineScope.launch {
                delay(300L)
                // Uses the largest recorded y. With no positions recorded, this falls back to zero
                // and the else branch scrolls to the top.
                val totalOffset = scrollOffsets.maxOrNull() ?: 0f
                if (totalOffset != 0f) {
                    // scroll to the field's position, offset by the parent and minus the label height
                    val adjustedScrollOffset =
                        (parentPosition + totalOffset - inputFieldLabelHeightInPx).roundToInt()
                    scrollState.animateScrollTo(adjustedScrollOffset)
                } else {
                    scrollState.animateScrollTo(totalOffset.roundToInt())
                }
            }
            hasBeenFocused = true
        } else if (hasBeenFocused) {
            onValidate()

            // cleanup
            scrollOffsets.clear()
        }
    }.onGloballyPositioned { layoutCoordinates ->
        inputFieldLabelHeightInPx = layoutCoordinates.size.height
        // A position is appended on every positioning pass, so the list grows until the field
        // loses focus.
        scrollOffsets.add(layoutCoordinates.positionInParent().y)
    }
}
