/*
 * Provides one shared no-argument callback that has no effect when called.
 */
package tech.altalix.pay.uisdk.presentation.ui.paymentmethodcheckout

internal object LoadingAction : () -> Unit {
    override fun invoke() {
    }
}
