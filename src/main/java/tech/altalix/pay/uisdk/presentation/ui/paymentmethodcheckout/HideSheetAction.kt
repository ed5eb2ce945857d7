/*
 * Turns a bottom sheet's hide call into a suspending callback that takes a coroutine scope. Invoke
 * returns only after the suspending hide animation ends.
 */
package tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class HideSheetAction(private val sheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
