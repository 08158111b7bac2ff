/*
 * Holds card provider names as string constants for comparison against provider text.
 */
package com.valsaro.core.model.models.payment

object CardProvider {
    const val BANK = "BANK"
    const val OTHER = "OTHER"
    const val VISA = "VISA"
    /**
     * Four-letter short code; the alias below spells out the full name.
     */
    const val MASTERCARD = "MSCD"
    const val MASTERCARD_ALIAS = "MASTERCARD"
    const val AMERICAN_EXPRESS = "AMEX"
    const val AMERICAN_EXPRESS_ALIAS = "AMERICANEXPRESS"
    const val DISCOVER = "DISC"
    const val DISCOVER_ALIAS = "DISCOVER"
}
