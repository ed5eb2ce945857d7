/*
 * Lets composables open and close the soft keyboard for the current view through the input method
 * service.
 */
package tech.altalix.pay.uisdk.presentation.components

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

@Composable
fun rememberKeyboardController(): KeyboardController {
    val view = LocalView.current
    val context = LocalContext.current
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    // Without keys, remember keeps the first composition's object and the view and manager it
    // captured; a null manager makes both calls no-ops.
    return remember {
        object : KeyboardController {
            override fun show() {
                inputMethodManager?.showSoftInput(view, 0)
            }

            override fun hide() {
                inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
