/*
 * Builds analytics payloads that describe the current cart. buildCartAnalytics reads the cart
 * quote and a three-part value from getProductPriceRange() from the repository. It passes the cart
 * to collectProductAnalytics, which builds two parallel lists: AdobeProductAnalyticsData records
 * and OneMindProductAnalyticsData records, one per device, accessory or service. The Adobe list is
 * turned into string-keyed maps by convertProductsToMaps, which uses a Gson serialize-then-parse
 * round trip. The results are then put into one insertion-ordered map. The companion helpers keep
 * no state, and the repository is the only instance field.
 */
package com.valsaro.commerce.presentation.analytics

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsaro.commerce.domain.analytics.AdobeProductAnalyticsData
import com.valsaro.commerce.domain.analytics.OneMindCartAnalyticsData
import com.valsaro.commerce.domain.analytics.OneMindProductAnalyticsData
import com.valsaro.commerce.domain.analytics.PromoAnalytics
import com.valsaro.commerce.domain.analytics.PromoCreditsAnalytics
import com.valsaro.commerce.domain.model.Promotion
import com.valsaro.commerce.domain.model.analytics.AvailabilityStatus
import com.valsaro.commerce.domain.model.analytics.BopisAvailability
import com.valsaro.commerce.domain.model.analytics.DeviceType
import com.valsaro.commerce.domain.model.analytics.FinType
import com.valsaro.commerce.domain.model.analytics.SubType
import com.valsaro.commerce.domain.model.analytics.Type
import com.valsaro.commerce.domain.model.cart.Accessory
import com.valsaro.commerce.domain.model.cart.Device
import com.valsaro.commerce.domain.model.cart.Service
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.repository.CommerceProductRepository

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

import timber.log.Timber
import javax.inject.Inject

/**
 * The repository is used only by buildCartAnalytics, so every companion function can be called on
 * its own with a CartQuote or a JSON string.
 */
class GetCommonCartDataAnalyticsManager @Inject constructor(private val repository: CommerceProductRepository) {

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun parseCartAttributes(cartJsonString: String): MutableMap<String, Any> {
            return try {
                Gson().fromJson<HashMap<String, Any>>(
                    cartJsonString,
                    object : TypeToken<HashMap<String?, Any?>?>() {}.type
                )
            } catch (exception: Exception) {
                // The Timber tag applies only to the next log call on this thread, so it must stay
                // directly before the error call.
                Timber.tag("Adobe custom attribute")
                Timber.e("Adobe attribute parsing exception: $exception")
                mutableMapOf()
            }
        }

        /**
         * Builds the Adobe record for one accessory. The pricing mode comes from
         * selectedPricingOption, upper-cased with Locale.ROOT and compared to FinType.EIP.value.
         * EIP selects the financed price and a contract term, and any other value is reported as
         * FRP with the sale price. availabilityStatus is the toString() of the mapped enum. promo
         * is null rather than an empty list when there are no promotions.
         */
        private fun buildAccessoryAnalytics(
            accessory: Accessory, included: ArrayList<PromoAnalytics>, lineNumber: String?
        ): AdobeProductAnalyticsData {
            // This is the same list object as included, not a copy.
            val creditList = included
            return AdobeProductAnalyticsData(
                /* productId = */ accessory.upc,
                /* name = */ accessory.familyName,
                /* lineNumber = */ lineNumber,
                /* subType = */ SubType.ACCESSORIES.value,
                /* type = */ Type.HARDGOOD.value,
                /* availabilityStatus = */ parseAvailabilityStatus(accessory.availability).toString(),
                /* imageUrl = */ accessory.imageUrl,
                /* priceInstallment = */ accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.toFloat(),
                /* priceDueToday = */ accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount?.toFloat(),
                /* contractTerm = */ if (accessory.selectedPricingOption.uppercase(Locale.ROOT) == FinType.EIP.value) {
                    // The contract term is reported only under EIP. For FRP it is always null,
                    // even if the price summary has one.
                    accessory.price?.priceSummary?.monthlyPrice?.contractTerm
                } else {
                    null
                },
                /* paymentType = */ if (accessory.selectedPricingOption.uppercase(Locale.ROOT) == FinType.EIP.value) {
                    FinType.EIP.value
                } else {
                    FinType.FRP.value
                },
                /* priceTotal = */ accessory.price?.catalogPrice?.listPrice?.amount,
                /* discountedPrice = */
                if (accessory.price?.catalogPrice?.listPrice?.amount != if (accessory.selectedPricingOption.uppercase(Locale.ROOT) == FinType.EIP.value) {
                        // The price compared with list price is the financed amount under EIP and
                        // the sale amount otherwise. discountedPrice is filled only when the two
                        // differ. For example, FRP with list 100.0 and sale 80.0 gives 80.0, while
                        // sale 100.0 gives null. Two null amounts also give null.
                        accessory.price?.catalogPrice?.financedPrice?.amount
                    } else {
                        accessory.price?.catalogPrice?.salePrice?.amount
                    }
                ) {
                    if (accessory.selectedPricingOption.uppercase(Locale.ROOT) == FinType.EIP.value) {
                        accessory.price?.catalogPrice?.financedPrice?.amount
                    } else {
                        accessory.price?.catalogPrice?.salePrice?.amount
                    }
                } else {
                    null
                },
                promo = creditList.takeIf { creditList.size > 0 },
                deviceOrderType = "Standard Upgrade"
            )
        }


        /**
         * Builds the OneMind record for an accessory. It differs from the Adobe record in several
         * ways: it uses id instead of upc, keeps amounts unconverted, and always passes the
         * contract term. discountedPrice is always the EIP financed or FRP sale amount, even when
         * it equals list price. It also carries no line number or promotions.
         */
        private fun buildOneMindAccessoryAnalytics(accessory: Accessory): OneMindProductAnalyticsData {
            return OneMindProductAnalyticsData(
                /* productId = */ accessory.id,
                /* name = */ accessory.familyName,
                /* subType = */ SubType.ACCESSORIES.value,
                /* priceInstallment = */ accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount,
                /* priceDueToday = */ accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount,
                /* contractTerm = */ accessory.price?.priceSummary?.monthlyPrice?.contractTerm,
                /* paymentType = */ if (accessory.selectedPricingOption.uppercase(Locale.ROOT) == FinType.EIP.value) {
                    FinType.EIP.value
                } else {
                    FinType.FRP.value
                },
                /* priceTotal = */ accessory.price?.catalogPrice?.listPrice?.amount,
                /* discountedPrice = */
                if (accessory.selectedPricingOption.uppercase(Locale.ROOT) == FinType.EIP.value) {
                    accessory.price?.catalogPrice?.financedPrice?.amount
                } else {
                    accessory.price?.catalogPrice?.salePrice?.amount
                }
            )
        }

        /**
         * Builds the OneMind record for a device. tradeIn carries the trade-in type label and
         * interest carries the trade-in amount, mapping to tradeInType and tradeInPrice
         * respectively. Promotion fields come only from the last entry of includedPromo. A null
         * device still produces a record whose product fields are null and whose finType is FRP.
         */
        private fun buildOneMindDeviceAnalytics(
            device: Device?,
            includedPromo: ArrayList<PromoAnalytics>,
            interest: Double?,
            tradeIn: String?
        ): OneMindProductAnalyticsData {
            val promoCredit = includedPromo.lastOrNull()?.credits?.lastOrNull()
            return OneMindProductAnalyticsData(
                id = device?.id,
                name = device?.familyName,
                subType = SubType.CELL_PHONE.value,
                dueMonthly = device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount,
                dueToday = device?.price?.priceSummary?.payNowPrice?.salePrice?.amount,
                eipMonth = device?.price?.priceSummary?.monthlyPrice?.contractTerm,
                finType = if (device?.selectedPricingOption?.uppercase(Locale.ROOT) == FinType.EIP.value) {
                    FinType.EIP.value
                } else {
                    FinType.FRP.value
                },
                retailPrice = device?.price?.catalogPrice?.listPrice?.amount,
                salePrice = if (device?.selectedPricingOption?.uppercase(Locale.ROOT) == FinType.EIP.value) {
                    device?.price?.catalogPrice?.financedPrice?.amount
                } else {
                    device?.price?.catalogPrice?.salePrice?.amount
                },
                tradeInType = tradeIn,
                tradeInPrice = interest,
                promoCode = includedPromo.lastOrNull()?.code,
                promoName = includedPromo.lastOrNull()?.name,
                promoValue = includedPromo.lastOrNull()?.value?.toFloatOrNull(),
                promoSubType = includedPromo.lastOrNull()?.subType
            )
        }

        /**
         * A service is always reported as MRC, with the pay-now sale amount as its price. A null
         * service still yields a record with null id, name and price.
         */
        private fun buildOneMindServiceAnalytics(
            service: Service?,
        ): OneMindProductAnalyticsData {
            return OneMindProductAnalyticsData(
                id = service?.id,
                name = service?.familyName,
                finType = FinType.MRC.value,
                salePrice = service?.price?.priceSummary?.payNowPrice?.salePrice?.amount,
            )
        }

        /**
         * Builds the Adobe list first and then the OneMind list, using the same subType switch for
         * both. subType CELL_PHONE gives only the device, and ACCESSORIES gives only the accessory
         * matching accessoryId. SERVICES gives services, and any other value, including null,
         * gives device, cart-level accessories and services together. The device, line number and
         * trade-in come from the first line, while promotions come from the last line. In a
         * one-line cart these are the same line.
         */
        fun collectProductAnalytics(
            cartData: CartQuote, subType: String?, accessoryId: String
        ): Pair<ArrayList<AdobeProductAnalyticsData>, ArrayList<OneMindProductAnalyticsData>> {
            // Adobe Analytics
            val adobelist = ArrayList<AdobeProductAnalyticsData>()
            // Every Adobe record in this call gets the first line's number. If the cart has no
            // lines, this is null for all of them.
            val lineNumber = cartData.lines?.firstOrNull()?.lineNumber
            val promotions: MutableList<Promotion> = mutableListOf()
            // Promotions are pooled in a fixed order: last line's device, then shipping options,
            // then the last charge of the last line. buildOneMindDeviceAnalytics keeps only the
            // last pooled promotion, so this order decides which promotion it reports.
            cartData.lines?.lastOrNull()?.device?.price?.promotions?.let {
                promotions.addAll(
                    it
                )
            }
            cartData.shippingOptions?.promotions?.let { promotions.addAll(it) }
            cartData.lines?.lastOrNull()?.charges?.lastOrNull()?.promotions?.let {
                promotions.addAll(
                    it
                )
            }
            val promo = buildPromoList(promotions)
            // The Adobe trade amount is the trade-in sale price. The OneMind pass below uses the
            // financed price instead.
            val trade = cartData.lines?.firstOrNull()?.tradeIn?.tradeInPrice?.salePrice?.amount
            cartData.lines?.firstOrNull()?.tradeIn?.tradeInType
            when (subType) {
                SubType.CELL_PHONE.value -> {
                    val device: Device? = cartData.lines?.firstOrNull()?.device
                    adobelist.add(
                        buildAdobeDeviceAnalytics(
                            device = device, promo, lineNumber, trade
                        )
                    )
                }

                SubType.ACCESSORIES.value -> {
                    // Only the first line's accessories are searched, matched by id against
                    // accessoryId.
                    val accessories: ArrayList<Accessory>? =
                        cartData.lines?.firstOrNull()?.accessories?.filter {
                            (it?.id == accessoryId)
                        }?.let {
                            ArrayList(it)
                        }
                    // If several accessories share the id, only the last one is reported. If none
                    // match, nothing is added.
                    accessories?.lastOrNull()?.let {
                        adobelist.add(
                            buildAccessoryAnalytics(
                                accessory = it,
                                included = buildPromoList(it.price?.promotions),
                                lineNumber = lineNumber
                            )
                        )
                    }
                }

                SubType.SERVICES.value -> {
                    // The Adobe pass adds one record per service on the first line. The OneMind
                    // pass adds only the last service.
                    cartData.lines?.firstOrNull()?.services?.forEach { service ->
                        adobelist.add(
                            buildAdobeServiceAnalytics(
                                service, lineNumber
                            )
                        )
                    }
                }

                else -> {
                    // A device record is added even when the first line has no device, so the list
                    // always starts with a device entry here.
                    adobelist.add(
                        buildAdobeDeviceAnalytics(
                            cartData.lines?.firstOrNull()?.device, promo, lineNumber, trade
                        )
                    )
                    // This branch reads cartData.accessories at cart level, not the first line's
                    // accessories used by the ACCESSORIES branch.
                    cartData.accessories?.forEach { accessory ->
                        adobelist.add(buildAccessoryAnalytics(accessory, buildPromoList(accessory.price?.promotions),lineNumber))
                    }
                    cartData.lines?.firstOrNull()?.services?.forEach { service ->
                        adobelist.add(
                            buildAdobeServiceAnalytics(
                                service, lineNumber
                            )
                        )
                    }
                }
            }

            // OneMind Analytics
            val oneMindlist = ArrayList<OneMindProductAnalyticsData>()
            val lineNumbers = cartData.lines?.firstOrNull()?.lineNumber
            val promotionsOne: MutableList<Promotion> = mutableListOf()
            // This rebuilds the same promotion pool as the Adobe pass, in the same order, into a
            // separate list.
            cartData.lines?.lastOrNull()?.device?.price?.promotions?.let {
                promotionsOne.addAll(
                    it
                )
            }
            cartData.shippingOptions?.promotions?.let { promotionsOne.addAll(it) }
            cartData.lines?.lastOrNull()?.charges?.lastOrNull()?.promotions?.let {
                promotionsOne.addAll(
                    it
                )
            }
            val promotion = buildPromoList(promotionsOne)
            // The OneMind trade-in amount is the financed price, while the label is tradeInType.
            // They are passed crosswise into the parameters named interest and tradeIn.
            val tradeIn = cartData.lines?.firstOrNull()?.tradeIn?.tradeInPrice?.financedPrice?.amount
            val interest = cartData.lines?.firstOrNull()?.tradeIn?.tradeInType
            val promotionsAsseOne: MutableList<Promotion> = mutableListOf()
            cartData.accessories?.forEach { it.price?.promotions?.let { promo -> promotionsAsseOne.addAll(promo) } }
            val promoAccessories = buildPromoList(promotionsAsseOne)
            when (subType) {
                SubType.CELL_PHONE.value -> {
                    val device: Device? = cartData.lines?.firstOrNull()?.device
                    oneMindlist.add(
                        buildOneMindDeviceAnalytics(
                            device = device,
                            includedPromo = promotion,
                            interest = tradeIn,
                            tradeIn = interest
                        )
                    )
                }

                SubType.ACCESSORIES.value -> {
                    val accessories: ArrayList<Accessory>? =
                        cartData.lines?.firstOrNull()?.accessories?.filter {
                            (it?.id == accessoryId)
                        }?.let {
                            ArrayList(it)
                        }
                    // As in the Adobe pass, only the last accessory with a matching id is used.
                    accessories?.lastOrNull()?.let {
                        oneMindlist.add(
                            buildOneMindAccessoryAnalytics(
                                it
                            )
                        )
                    }
                }

                SubType.SERVICES.value -> {
                    // Only the last service on the first line is reported. With no services, a
                    // record with null fields is still added.
                    val services = cartData.lines?.firstOrNull()?.services?.lastOrNull()
                    oneMindlist.add(
                        buildOneMindServiceAnalytics(
                            service = services
                        )
                    )
                }

                else -> {
                    // Unlike the Adobe else branch, this one always ends with exactly one service
                    // record, even when there are no services.
                    val devices = cartData.lines?.firstOrNull()?.device
                    oneMindlist.add(
                        buildOneMindDeviceAnalytics(
                            device = devices,
                            includedPromo = promotion,
                            interest = tradeIn,
                            tradeIn = interest
                        )
                    )
                    cartData.accessories?.forEach { accessory ->
                        val accent = buildOneMindAccessoryAnalytics(accessory = accessory)
                        oneMindlist.add(
                            accent
                        )
                    }
                    val services = cartData.lines?.firstOrNull()?.services?.lastOrNull()
                    oneMindlist.add(
                        buildOneMindServiceAnalytics(
                            service = services
                        )
                    )
                }
            }
            // The Adobe list is first and the OneMind list second. buildCartAnalytics relies on
            // this order.
            return Pair(first = adobelist, second = oneMindlist)
        }

        /**
         * Each record is serialized with Gson and parsed back through parseCartAttributes. The map
         * keys are therefore the serialized field names, and null fields are left out because Gson
         * skips nulls by default. A record that fails to parse adds an empty map, so the array
         * length always equals productList.size.
         */
        fun convertProductsToMaps(productList: List<AdobeProductAnalyticsData>): Array<Map<String, Any>> {
            val result = mutableListOf<Map<String, Any>>()
            for (product in productList) {
                val map = parseCartAttributes(Gson().toJson(product).toString())
                result.add(map)
            }
            return result.toTypedArray()
        }

        /**
         * Builds the Adobe record for a device. The pricing, contract term and discountedPrice
         * rules are the same as for accessories. If the device or its availability is null, the
         * let yields null and toString() produces the text "null".
         */
        private fun buildAdobeDeviceAnalytics(
            device: Device?,
            included: ArrayList<PromoAnalytics>,
            lineNumber: String?,
            trade: Double?
        ): AdobeProductAnalyticsData {

            // The trade-in label is based on the device's own promotions, not on the pooled list
            // passed in as included.
            val promotions = device?.price?.promotions
            return AdobeProductAnalyticsData(
                /* productId = */ device?.upc,
                /* name = */ device?.familyName,
                /* lineNumber = */ lineNumber,
                /* subType = */ SubType.CELL_PHONE.value,
                /* type = */ Type.HARDGOOD.value,
                /* availabilityStatus = */ device?.availability?.availability?.let {
                    parseAvailabilityStatus(it)
                }.toString(),
                /* imageUrl = */ device?.imageUrl,
                /* priceInstallment = */ device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.toFloat(),
                /* priceDueToday = */ device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.toFloat(),
                /* contractTerm = */ if (device?.selectedPricingOption?.uppercase(Locale.ROOT) == FinType.EIP.value) {
                    device?.price?.priceSummary?.monthlyPrice?.contractTerm
                } else {
                    null
                },
                /* paymentType = */ if (device?.selectedPricingOption?.uppercase(Locale.ROOT) == FinType.EIP.value) {
                    FinType.EIP.value
                } else {
                    FinType.FRP.value
                },
                /* priceTotal = */ device?.price?.catalogPrice?.listPrice?.amount,
                /* discountedPrice = */
                if (device?.price?.catalogPrice?.listPrice?.amount != if (device?.selectedPricingOption?.uppercase(Locale.ROOT) == FinType.EIP.value) {
                        device?.price?.catalogPrice?.financedPrice?.amount
                    } else {
                        device?.price?.catalogPrice?.salePrice?.amount
                    }
                ) {
                    if (device?.selectedPricingOption?.uppercase(Locale.ROOT) == FinType.EIP.value) {
                        device?.price?.catalogPrice?.financedPrice?.amount
                    } else {
                        device?.price?.catalogPrice?.salePrice?.amount
                    }
                } else {
                    null
                },
                tradeInPrice = trade,
                tradeInType = when {
                    // Trade-in label comes from the device's first promotion. With no promotions,
                    // or a first promotion that is not a trade-in one, a trade amount above zero
                    // gives "Trade-in FMV"; a null or 0.0 amount gives "No Trade-in".
                    // "FMV-RDC" is checked before "FMV-REBATE", so a
                    // promotion listing both is labelled RDC.
                    promotions.isNullOrEmpty() -> if (trade != null && trade > 0.0) "Trade-in FMV" else "No Trade-in"

                    promotions.first().promoSubtypes?.contains("FMV-RDC") == true -> "Trade-in FMV RDC"

                    promotions.first().promoSubtypes?.contains("FMV-REBATE") == true -> "Trade-in FMV MIR"

                    else -> if (trade != null && trade > 0.0) "Trade-in FMV" else "No Trade-in"
                },

                promo = included.takeIf { it.size > 0 },
                deviceOrderType = "Standard Upgrade"
            )
        }

        /**
         * Produces one PromoAnalytics per promotion, in input order. A null or empty input gives
         * an empty list. Each promotion's credits keep their order, and the credits list is passed
         * as null when empty.
         */
        private fun buildPromoList(promotions: List<Promotion>?): ArrayList<PromoAnalytics> {
            val newList: ArrayList<PromoAnalytics> = ArrayList()
            promotions?.forEach {
                val creditList: MutableList<PromoCreditsAnalytics> = mutableListOf()
                val promoName = it.promoName
                val promoId = it.promoId
                it.promotionalCredits?.forEach {
                    val amount = it.amount
                    val contractTerm = it.contractTerm
                    val creditType = it.creditType
                    run {
                        creditList.add(
                            PromoCreditsAnalytics(
                                creditType, contractTerm, amount
                            )
                        )
                    }
                }
                // When the discount amount is null, value is null, and value.toString() on the
                // next call passes the text "null". For example, amount 10.0 gives "10.0", and no
                // amount gives "null".
                val value = it.discountValue?.amount?.toString()
                newList.add(
                    PromoAnalytics(
                        promoId, promoName, value.toString(), null, creditList.takeIf {
                            it.size > 0
                        })
                )
            }
            return newList
        }

        /**
         * Builds the Adobe record for a service. It is always SOFTGOOD, AVAILABLE and MRC, with no
         * image or contract term. No list price, discount or promotions are set.
         */
        private fun buildAdobeServiceAnalytics(
            service: Service?,
            lineNumber: String?
        ): AdobeProductAnalyticsData {
            return AdobeProductAnalyticsData(
                /* productId = */ service?.upc,
                /* name = */ service?.familyName,
                /* lineNumber = */ lineNumber,
                /* subType = */ SubType.SERVICES.value,
                /* type = */ Type.SOFTGOOD.value,
                /* availabilityStatus = */ parseAvailabilityStatus("AVAILABLE").toString(),
                /* imageUrl = */ null,
                /* priceInstallment = */ service?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.toFloat(),
                /* priceDueToday = */ service?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.toFloat(),
                /* contractTerm = */ null,
                /* paymentType = */ FinType.MRC.value,
                deviceOrderType = "Standard Upgrade"
            )
        }

        // Maps the cart's availability value to the analytics availability status.
        private fun parseAvailabilityStatus(availabilityStatus: String): AvailabilityStatus {
            // Matching is exact and case-sensitive. Any unlisted value, including lower-case
            // spellings, falls to NOT_AVAILABLE. "NOT_AVAILABLE_COMING_SOON" is reported as
            // OUT_OF_STOCK, not NOT_AVAILABLE.
            return when (availabilityStatus) {
                "AVAILABLE_FOR_PRE_ORDER" -> AvailabilityStatus.PRE_ORDER
                "NOT_AVAILABLE" -> AvailabilityStatus.NOT_AVAILABLE
                "NOT_AVAILABLE_COMING_SOON" -> AvailabilityStatus.OUT_OF_STOCK
                "AVAILABLE_FOR_BACK_ORDER" -> AvailabilityStatus.BACK_ORDER
                "AVAILABLE" -> AvailabilityStatus.AVAILABLE
                else -> AvailabilityStatus.NOT_AVAILABLE
            }
        }
    }

    /**
     * Builds the final ordered map. The product entries come first, then "cart", then an optional
     * "shipping_method", and "shipping_amount" last. This order holds because a LinkedHashMap
     * keeps insertion order.
     */
    fun buildCartAnalytics(): LinkedHashMap<String, Any?> {
        var cartData = this.repository.getCartQuote()
        var commerceProdRange = repository.getProductPriceRange()
        // The first element of the first range result is a pair of flags. Its first flag drives
        // bopis_availability, and its second flag decides whether shipping_method is added below.
        var isShipFree = commerceProdRange.first.first
        var isHasSheduleShip = commerceProdRange.first.second
        // shipTo and taxRef each come from a fresh getProductPriceRange() call, not from
        // commerceProdRange.
        var shipTo = repository.getProductPriceRange().second
        var taxRef = repository.getProductPriceRange().third
        // With subType null, the else branches run, so all products are collected. The empty
        // accessoryId is not read on that path.
        var showProdItems = collectProductAnalytics(cartData, subType = null, "")

        val allProducts: Array<Map<String, Any>> = convertProductsToMaps(showProdItems.first)

        // total_items counts Adobe records, so it includes the device entry even when the cart has
        // no device. For example, a device, two cart accessories and one service give 4. Missing
        // money values default to 0.0. "product" holds the OneMind records as objects, while
        // "product_list" holds maps.
        val cartProperties: LinkedHashMap<String, Any?> = linkedMapOf(
            "cart_id" to cartData.cartId,
            "line_count" to (cartData.lines?.size ?: 0),
            "total_items" to showProdItems.first.size,
            "price_due_today" to (cartData.pricing.total?.payNowPrice?.salePrice?.amount ?: 0.0),
            "price_due_monthly" to (cartData.pricing.total?.monthlyPrice?.salePrice?.amount
                ?: 0.0),
            "taxes_due_today" to (cartData.pricing.tax?.totalTax?.amount ?: 0.0),
            "taxes_due_monthly" to 0.0,
            "bopis_availability" to if (isShipFree) BopisAvailability.AVAILABLE.value else BopisAvailability.NOT_AVAILABLE.value,
            "auto_pay" to (cartData.lines?.firstOrNull()?.today?.hasAutoPayDiscount == true),
            "device_type" to DeviceType.CELL_PHONE.value,
            "product_list" to allProducts,
            "product" to showProdItems.second
        )

        // OneMind analytics
        val allListProduct: Map<String, Any> =
            parseCartAttributes(
                Gson().toJson(
                    OneMindCartAnalyticsData(
                        id = cartData.cartId,
                        lineCount = cartData.lines?.size,
                        totalItems = showProdItems.first.size,
                        dueToday = cartData.pricing.total?.payNowPrice?.salePrice?.amount
                            ?: 0.0,
                        dueMonthly = cartData.pricing.total?.monthlyPrice?.salePrice?.amount
                            ?: 0.0,
                        taxesDueToday = cartData.pricing.tax?.totalTax?.amount ?: 0.0,
                        taxesDueMonthly = 0.0,
                        bopisAvailability = if (isShipFree) BopisAvailability.AVAILABLE.value else BopisAvailability.NOT_AVAILABLE.value,
                        shippingMethod = shipTo,
                        autoPay = (cartData.lines?.firstOrNull()?.today?.hasAutoPayDiscount == true),
                        deviceType = DeviceType.CELL_PHONE.value
                    )
                ).toString()
            )

        // "cart" is added after the product entries. If the JSON round trip fails, it holds an
        // empty map.
        cartProperties.put("cart", allListProduct)
        // shipping_method is added only when the second flag is false. With the flag true, the key
        // is absent and appears only inside "cart" as the serialized shippingMethod field.
        if (!isHasSheduleShip) {
            cartProperties.putAll(mapOf("shipping_method" to shipTo))
        }
        // Only the exact text "null" is replaced by the string "0". Any other taxRef is stored as
        // is.
        if (taxRef != "null")
            cartProperties.putAll(mapOf("shipping_amount" to taxRef))
        else
            cartProperties.putAll(mapOf("shipping_amount" to "0"))
        // Callers get a mutable map, so entries added after this point land after shipping_amount.
        return cartProperties
    }
}
