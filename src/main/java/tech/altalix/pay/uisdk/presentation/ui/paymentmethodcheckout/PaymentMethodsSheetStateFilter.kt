/*
 * Supplies one shared predicate over ModalBottomSheetValue for any parameter typed
 * (ModalBottomSheetValue) -> Boolean. Hidden, Expanded and HalfExpanded all give false.
 */
package tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Rejects every sheet value it is asked about.
@OptIn(ExperimentalMaterialApi::class)
internal object PaymentMethodsSheetStateFilter : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return false
    }
}
