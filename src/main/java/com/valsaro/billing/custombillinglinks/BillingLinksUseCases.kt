/*
 * Reads deeplink URLs for billing links from named flags on a Feature, and caps a link list at two
 * entries.
 */
package com.valsaro.billing.custombillinglinks

import javax.inject.Inject
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.featureflags.domain.model.Feature

class BillingLinksUseCases @Inject constructor(internal val languageService: LanguageService) {

    companion object {
        internal fun addIfBelowLimit(
            list: ArrayList<BillingLinksData>,
            condition: Boolean,
            item: BillingLinksData
        ) {
            // Adds only when the condition holds and fewer than two items exist; once two are
            // present, later calls are ignored.
            if (condition && list.size < 2) {
                list.add(item)
            }
        }

        fun getAutopayDeeplink(feature: Feature): String {
            // Takes the first flag with this name; if there is none, or it has no web URL, the
            // result is an empty string.
            val autopayFlag = feature.flags.firstOrNull { it.name == "autopay_deeplink" }
            return autopayFlag?.web?.url ?: ""
        }

        fun getPaymentArrangementDeeplink(feature: Feature): String {
            val flag = feature.flags.firstOrNull { it.name == "payment_arrangment_deeplink" }
            return flag?.web?.url ?: ""
        }
    }
}
