package com.valsaro.billing.ui.bilingcard

import com.valsaro.billing.R

/**
 * Texts of the billing card's loading placeholder.
 */
internal object LanguageKeys {
    val billingCardUntilText = com.meldalio.tworld.R.string.loading
    val Fetching_DateTime = com.meldalio.tworld.R.string.loading
    val billingCardPaynowLabel = R.string.make_payment
}
