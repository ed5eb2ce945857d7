// Stand-in for the wallet schemes of the maker's core pay SDK, which no registry serves.
package tech.altalix.pay.sdk.card.entities

enum class WalletSchemes { GOOGLE_PAY }
