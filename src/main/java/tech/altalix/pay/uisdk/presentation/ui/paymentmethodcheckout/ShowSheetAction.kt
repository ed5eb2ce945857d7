/*
 * Turns the payment methods sheet's show call into a suspending callback that takes a coroutine
 * scope. Invoke returns only after show finishes animating the sheet open.
 */
package tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class ShowSheetAction(private val paymentMethodsSheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        paymentMethodsSheetState.show()
    }
}
