/*
 * Link-tap callback for the partial promotion: passes only the link to the external opener, then
 * runs the supplied full-term action, ignoring tag and text.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import android.content.Context
import com.valsaro.core.navigation.DeepLinkNavigationUtils

internal class PartialPromotionLinkClick(
    private val context: Context,
    private val tradeInViewFullTerm: () -> Unit,
) : (String, String, String) -> Unit {
    override fun invoke(tag: String, text: String, link: String) {
        DeepLinkNavigationUtils.openUrlExternal(context, link)
        tradeInViewFullTerm()
    }
}
