/*
 * Wraps an agreement-link tap as a three-string callback that uses only the link argument,
 * ignoring tag and text.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import android.content.Context
import com.valsaro.core.navigation.DeepLinkNavigationUtils

internal class AgreementLinkClick(
    private val context: Context,
    private val viewModel: TradeInPromotionViewModel,
) : (String, String, String) -> Unit {
    override fun invoke(tag: String, text: String, link: String) {
        DeepLinkNavigationUtils.openUrlExternal(context, link)
        // Runs after the external open and is given the same link, so the view model sees exactly
        // the URL that was opened.
        viewModel.onAgreementOrTermsAndConditionLinkClick(link)
    }
}
