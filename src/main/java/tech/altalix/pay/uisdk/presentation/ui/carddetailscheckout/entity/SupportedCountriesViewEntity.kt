/*
 * A selector row: shown name, code, and the chosen flag.
 */
package tech.altalix.pay.uisdk.presentation.ui.carddetailscheckout.entity

data class SupportedCountriesViewEntity(
    val name: String,
    val code: String,
    val isSelected: Boolean,
)
