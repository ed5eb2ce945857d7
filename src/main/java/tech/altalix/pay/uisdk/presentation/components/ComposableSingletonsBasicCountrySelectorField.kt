/*
 * Holds a stored composable lambda that renders BasicCountrySelectorField with a fixed five-entry
 * country list and a click handler that does nothing.
 */
package tech.altalix.pay.uisdk.presentation.components

import androidx.compose.runtime.Composable
import tech.altalix.pay.uisdk.presentation.ui.carddetailscheckout.entity.SupportedCountriesViewEntity

object ComposableSingletonsBasicCountrySelectorField {
    /**
     * Every entry passes the same second argument and false, so the items differ only by their
     * first value.
     */
    internal val countrySelectorField: @Composable () -> Unit = {
        BasicCountrySelectorField(
            items = listOf(
                SupportedCountriesViewEntity("USA", "de", false),
                SupportedCountriesViewEntity("UK", "de", false),
                SupportedCountriesViewEntity("Egypt", "de", false),
                SupportedCountriesViewEntity("Germany", "de", false),
                SupportedCountriesViewEntity("CANDA", "de", false)
            ),
            onCountryItemClicked = {}
        )
    }
}
