// Stand-in for the card schemes of the maker's core pay SDK, which no registry serves.
package tech.altalix.pay.sdk.card.entities

enum class CardsSchemes { VISA, MASTERCARD, AMEX, MAESTRO }
