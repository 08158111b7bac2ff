/*
 * Tracks analytics for the device customization screen and offers companion helpers that shape
 * product, payment and promotion data for analytics payloads. Instance methods delegate to
 * UpgradeBaseAnalyticsManager. The helpers round-trip objects through Gson into string-keyed maps,
 * pick a payment amount and type from the plan type, and flatten promotions with their credits.
 */
package com.valsaro.commerce.presentation.analytics

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsaro.commerce.domain.analytics.AdobeProductAnalyticsData
import com.valsaro.commerce.domain.analytics.OneMindProductAnalyticsData
import com.valsaro.commerce.domain.analytics.PromoAnalytics
import com.valsaro.commerce.domain.analytics.PromoCreditsAnalytics
import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.commerce.domain.model.Promotion
import com.valsaro.commerce.domain.model.PromotionalCredit
import com.valsaro.commerce.domain.model.promopricing.CrpPrice
import com.valsaro.commerce.domain.model.promopricing.FrpPrice

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class PDPAnalyticsManager @Inject constructor(
    private val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager
) {

    /**
     * The caller's screenNameAdobe becomes the base screenName, while the base screenNameAdobe is
     * always "Customize Your Device"; channel and subsection keep the base defaults.
     */
    fun trackCustomizeModal(
        label: String,
        eventAction: String,
        screenNameAdobe: String,
        modalName: String
    ) {
        upgradeBaseAnalyticsManager.trackModal(
            label = label,
            eventAction = eventAction,
            screenName = screenNameAdobe,
            modalName = modalName,
            screenNameAdobe = "Customize Your Device"
        )
    }


    /**
     * Uses the same argument mapping as trackCustomizeModal, but records a button click instead of
     * a modal view.
     */
    fun trackCustomizeAction(
        label: String,
        eventAction: String,
        modalName: String,
        screenNameAdobe: String
    ) {
        upgradeBaseAnalyticsManager.trackButtonClick(
            label = label,
            eventAction = eventAction,
            screenName = screenNameAdobe,
            modalName = modalName,
            screenNameAdobe = "Customize Your Device"
        )
    }

    /**
     * Only label, action and the fixed screen name are set; other base parameters keep their
     * defaults.
     */
    fun logScreenInteraction(label: String, eventAction: String) {
        upgradeBaseAnalyticsManager.trackEvent(
            label = label,
            eventAction = eventAction,
            screenName = "Customize Your Device"
        )
    }

    companion object {
        /**
         * Parses a JSON object into a map. Gson reads untyped numbers as Double, so {"qty":2}
         * yields 2.0, and nested objects become maps.
         */
        fun commerceCartAttributes(attributesString: String): Map<String, Any> {
            return try {
                val gson = Gson()
                val type = object : TypeToken<HashMap<String, Any>>() {}.type
                gson.fromJson(attributesString, type)
            } catch (e: Exception) {
                Timber.tag("Adobe custom attribute")
                Timber.d("Adobe attribute parsing exception: $e")
                mutableMapOf()
            }
        }

        /**
         * Only the exact string FULL reads frpPrice's sale price; any other plan type, null
         * included, takes the first crpPrices entry's down payment. A null or empty list, or any
         * null along the chain, gives null.
         */
        fun getPaymentAmount(
            planType: String?,
            crpPrices: List<CrpPrice>?,
            frpPrice: FrpPrice?
        ): Float? {
            if (planType == "FULL") {
                return frpPrice?.salePrice?.toFloat()
            }

            // planType EIP
            return crpPrices?.firstOrNull()?.downPayment?.toFloat()
        }

        /**
         * The check is case-sensitive: only FULL maps to FRP, and every other value, full
         * included, maps to EIP, so the result is never null.
         */
        fun getPaymentType(planType: String): String? {
            return if (planType == "FULL") {
                "FRP"
            } else {
                "EIP"
            }
        }

        /**
         * Each list is converted separately and in order: every item is serialised by a new Gson
         * and parsed back through commerceCartAttributes. Gson's defaults drop null fields, and an
         * item that fails to parse becomes an empty map.
         */
        fun toProductAnalyticsMaps(analyticsDataPair: Pair<List<AdobeProductAnalyticsData>, List<OneMindProductAnalyticsData>>): Pair<Array<Map<String, Any>>, Array<Map<String, Any>>> {
            val commerceProductsAnalytics = mutableListOf<Map<String, Any>>()
            val tbopProductsAnalytics = mutableListOf<Map<String, Any>>()

            analyticsDataPair.first.forEach { analyticsData ->
                val attributes = Gson().toJson(analyticsData)
                commerceProductsAnalytics.add(
                    (
                        commerceCartAttributes(
                            attributesString = attributes.toString()
                        )
                        )
                )
            }

            analyticsDataPair.second.forEach { analyticsData ->
                val attributes = Gson().toJson(analyticsData)
                tbopProductsAnalytics.add(
                    (
                        commerceCartAttributes(
                            attributesString = attributes.toString()
                        )
                        )
                )
            }

            return Pair<Array<Map<String, Any>>, Array<Map<String, Any>>>(
                commerceProductsAnalytics.toTypedArray(),
                tbopProductsAnalytics.toTypedArray()
            )
        }

        /**
         * A null list returns null and an empty one returns an empty ArrayList; otherwise each
         * promotion maps to one PromoAnalytics in input order.
         */
        fun toPromoAnalytics(promotions: List<Promotion>?): ArrayList<PromoAnalytics>? {
            return promotions?.map { promotion ->
                val name: String? = promotion.promoName
                val id: String? = promotion.promoId
                val promoCredits: List<PromotionalCredit>? = promotion.promotionalCredits
                // Sums only RECURRING and ONETIME credits, counting null amounts as zero, then
                // applies toString. Credits of 10.0 recurring, 5.0 one-time and 3.0 of another
                // type give "15.0"; a null credit list gives "0.0".
                val amount: String? = (promoCredits?.filter { (it.creditType == "RECURRING") || (it.creditType == "ONETIME") }?.sumOf { it.amount ?: 0.0 } ?: 0.0)
                    .toString()
                // ifEmpty turns only an empty string into null; a null promoSubtypes becomes the
                // text "null" through Kotlin's nullable toString.
                val promoSubtype: String? = promotion.promoSubtypes.toString().ifEmpty { null }
                // Unlike the summed value, this keeps every credit of any type, one entry each,
                // and is null when the credit list is null.
                val promoCreditAnalytics: ArrayList<PromoCreditsAnalytics>? = promoCredits?.map { credits ->
                    val innerAmount: Double? = credits.amount
                    val innerContractTerm: Int? = credits.contractTerm
                    val innerCreditType: String? = credits.creditType
                    PromoCreditsAnalytics(
                        type = innerCreditType,
                        terms = innerContractTerm,
                        amount = innerAmount,
                    )
                }?.let { ArrayList(it) }
                PromoAnalytics(
                    code = id,
                    name = name,
                    value = amount,
                    subType = promoSubtype,
                    credits = promoCreditAnalytics,
                )
            }?.let { ArrayList(it) }
        }
    }
}
