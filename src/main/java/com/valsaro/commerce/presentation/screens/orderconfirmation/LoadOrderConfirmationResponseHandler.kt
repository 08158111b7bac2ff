/*
 * Turns the result of a submitted order into confirmation-screen state. On each call it merges the
 * first quote line's device availability window into the view model's date lists and picks the
 * range whose end date comes last in the sorted list. It then applies a state update and fills
 * `purchaseSummaryState` from the quote's pricing, accessories and promotions. It reads and writes
 * two holders, `viewModel.state` and `viewModel.purchaseSummaryState`, and runs its updates one
 * after another in the order written. A null response or quote still gets the date merge, the
 * state update and the extras fetch, but the whole quote-dependent block is skipped.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.lifecycle.viewModelScope
import apptentive.com.android.util.isNotNullOrEmpty
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.pelvimex.userprofileinterface.model.UserProfile
import com.valsaro.commerce.domain.model.Promotion
import com.valsaro.commerce.domain.model.cart.EstimatedDateRange
import com.valsaro.commerce.domain.model.revieworder.SubmitOrderResponse
import com.valsaro.commerce.domain.utils.DateFormatter
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.screens.cart.AccessoryState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements the function type `(SubmitOrderResponse?) -> Unit`, so an instance can be handed over
 * wherever a callback taking the response is expected. It keeps the view model and profile it
 * needs for every call.
 */
internal class LoadOrderConfirmationResponseHandler(
    private val viewModel: OrderConfirmationViewModel,
    private val userProfile: UserProfile,
) :
    (SubmitOrderResponse?) -> Unit {
    override fun invoke(response: SubmitOrderResponse?) {
        // A response with no quote or no lines leaves `item` null, so the new date range below
        // becomes two empty strings rather than being skipped.
        val quote = response?.quote
        val item = quote?.lines?.firstOrNull()
        val newDatePick =
            EstimatedDateRange(item?.device?.availableFromDate ?: "", item?.device?.availableToDate ?: "")

        // The freshly built range is placed ahead of the ranges already in state. If an older
        // range shares its `toDate`, the `find` below returns the new one.
        val mutableListState = mutableListOf(newDatePick)
        mutableListState.addAll(viewModel.state.value.estimatedDatesList)

        // Always holds at least one entry, the new end date (possibly empty), followed by the end
        // dates already in state.
        val fullList = mutableListOf(item?.device?.availableToDate ?: "")
        fullList.addAll(viewModel.state.value.toDateList)
        val sortedDates = DateFormatter.sortDatesDescending(fullList)

        // In a list sorted newest first, the last element is the earliest end date. For end dates
        // A and B with A later than B, `lastDate` is B.
        val lastDate = sortedDates.lastOrNull()
        // Null when no range has that exact end date string. The update below must then cope with
        // having no selected range.
        val findDateModel = mutableListState.find { it.toDate == lastDate }

        // Receives the unsorted `fullList`, not `sortedDates`, along with the merged range list.
        viewModel.updateState(
            LoadOrderConfirmationResponseUpdate(
                response,
                userProfile,
                viewModel,
                findDateModel,
                mutableListState,
                fullList
            )
        )

        // The extras fetch runs as a coroutine in the view model's scope. `invoke` does not wait
        // for it, so its effects may land after the summary updates below.
        viewModel.viewModelScope.launch {
            fetchOrderConfirmationExtras(viewModel = viewModel)
        }

        // `payNowPriceDevice` and `dccTax` keep raw amounts, while the other fields are formatted
        // text. `priceTextFull` and `strikeThroughTextEIP` format the same total pay-now amount,
        // but a missing amount leaves the first null and the second empty.
        viewModel.purchaseSummaryState.update { state ->
            state.copy(
                payNowPriceDevice = quote?.pricing?.subTotal?.priceSummary?.payNowPrice?.salePrice?.amount,
                dccTax = quote?.pricing?.tax?.totalTax?.amount,
                priceTextFull = quote?.pricing?.total?.payNowPrice?.salePrice?.amount?.let { formatDollars(it) },
                strikeThroughTextFull = quote?.pricing?.total?.monthlyPrice?.salePrice?.display.orEmpty(),
                strikeThroughTextEIP = quote?.pricing?.total?.payNowPrice?.salePrice?.amount?.let { formatDollars(it) }.orEmpty(),
                accessoriesTotalMonthly = quote?.pricing?.total?.monthlyPrice?.salePrice?.amount?.let { formatDollars(it) }.orEmpty(),
                promotionalTotalSavingAmount = quote?.lines?.lastOrNull()?.charges?.lastOrNull()?.pricing?.listPrice?.amount?.let { formatDollars(it) }.orEmpty(),
                upfrontTotalPrice = quote?.lines?.lastOrNull()?.charges?.lastOrNull()?.pricing?.salePrice?.amount?.let { formatDollars(it) }.orEmpty(),
            )
        }
        // Everything from here on needs a quote. With no quote, the accessories, promotions,
        // summary and shipping option are left as they were.
        quote?.let {
            val items = it.accessories.map { accessory ->
                // Choose which of the summary, financed or catalog price is shown.
                val monthlyPriceCatalog = accessory.price?.catalogPrice?.financedPrice
                val monthlyPriceEquipment = monthlyPriceCatalog?.amount
                    ?.let { formatDollars(it) }

                // Three cases. If the monthly sale amount is exactly 0.0, the upfront pay-now
                // price is shown; a null monthly amount does not match this case. Otherwise, if
                // the financed price formats to non-empty text, the financed monthly price is
                // shown. Otherwise the catalog sale price is shown. For example, monthly 0.0 and
                // pay-now 20.0 show `formatDollars(20.0)`. When the compared amounts are equal,
                // both inner branches produce the same text.
                val promoPrice = when {
                    accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount == 0.0 -> when {
                        accessory.price?.catalogPrice?.salePrice?.amount == accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount -> accessory.price?.catalogPrice?.salePrice?.amount?.let { formatDollars(it) }
                            .orEmpty()

                        else -> accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount?.let { formatDollars(it) }
                            .orEmpty()
                    }

                    monthlyPriceEquipment.isNotNullOrEmpty() -> when {
                        accessory.price?.catalogPrice?.salePrice?.amount == monthlyPriceCatalog?.amount -> accessory.price?.catalogPrice?.salePrice?.amount?.let { formatDollars(it) }
                            .orEmpty()

                        else -> monthlyPriceCatalog?.amount?.let { formatDollars(it) }
                            .orEmpty()
                    }

                    else -> accessory.price?.catalogPrice?.salePrice?.amount?.let { formatDollars(it) }
                        .orEmpty()
                }

                // A null contractTerm turns into empty text here.
                val promotionTerm =
                    accessory.price?.priceSummary?.monthlyPrice?.contractTerm?.toString().orEmpty()
                // The quantity text is built by replacing the "%@" placeholder in the translated
                // string with the accessory quantity. `promoName` and `promoUpfrontDetails` share
                // one resource but are filled with the monthly list/sale pair and the catalog
                // list/sale pair respectively. The two numeric fields fall back to 0.0 when prices
                // are missing.
                AccessoryState(
                    imageId = accessory.imageUrl,
                    deviceName = accessory.familyName,
                    color = accessory.color,
                    quantity = viewModel.languageService.getFormattedString(R.string.quantity_text)
                        .replace("%@", accessory.quantity.toString()),
                    regularStrikeThroughPrice = accessory.price?.catalogPrice?.listPrice?.amount?.let { formatDollars(it) }
                        .orEmpty(),
                    presentAccessoryPrice = promoPrice,
                    monthlyText = viewModel.languageService.getFormattedString(R.string.per_month),
                    monthSplitter = viewModel.languageService.getFormattedString(R.string.month_splitter),
                    strikeThroughFinancedPrice = accessory.price?.priceSummary?.monthlyPrice?.listPrice?.amount?.let { formatDollars(it) }
                        .orEmpty(),
                    regularAccessoryUpfrontTextPrice = accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount?.let { formatDollars(it) }
                        .orEmpty(),
                    promotionText = viewModel.languageService.getTranslationWithArgs(
                        R.string.rebate,
                        accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.let { formatDollars(it) }
                            .orEmpty(),
                        promotionTerm
                    ).toString(),
                    additionalLineText = viewModel.languageService.getFormattedString(R.string.additional_line_apotrophic_text),
                    presentAccessoryUPFrontPrice = accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount?.let { formatDollars(it) },
                    presentAccessoryFinancedPrice = accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.let { formatDollars(it) }
                        .orEmpty(),
                    promoName = viewModel.languageService.getTranslationWithArgs(
                        R.string.promo_upfrtall_details,
                        accessory.price?.priceSummary?.monthlyPrice?.listPrice?.amount?.let { formatDollars(it) }
                            .orEmpty(),
                        accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.let { formatDollars(it) }
                            .orEmpty()
                    ).toString(),
                    promoUpfrontDetails = viewModel.languageService.getTranslationWithArgs(
                        R.string.promo_upfrtall_details,
                        accessory.price?.catalogPrice?.listPrice?.amount?.let { formatDollars(it) }
                            .orEmpty(),
                        accessory.price?.catalogPrice?.salePrice?.amount?.let { formatDollars(it) }
                            .orEmpty()
                    ).toString(),
                    promoDetailsText = viewModel.languageService.getFormattedString(R.string.promo_details_text),
                    promoPricingTerm = accessory.price?.priceSummary?.monthlyPrice?.contractTerm?.toString().orEmpty(),
                    pricingAccountId = accessory.id,
                    accessorySavingPrice = accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount ?: 0.0,
                    totalAccessoryUpFrontPriceMonthlyPrice = accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount ?: 0.0
                )
            }

            // Replaces the whole accessory list, so a quote with no accessories clears any
            // accessories shown before.
            viewModel.purchaseSummaryState.update { state ->
                state.copy(accessories = items)
            }

            // Promotions are gathered in a fixed order: last line's device, each accessory,
            // shipping options, then the first charge of the last line. Nothing is deduplicated,
            // so a promotion present in two sources appears twice.
            val promotions = mutableListOf<Promotion>()
            quote.lines?.lastOrNull()?.device?.price?.promotions?.let { promoData ->
                promotions.addAll(promoData)
            }
            quote.accessories.forEach { accessory ->
                accessory.price?.promotions?.let { promoData -> promotions.addAll(promoData) }
            }
            quote.shippingOptions?.promotions?.let { shippingPromoData ->
                promotions.addAll(shippingPromoData)
            }
            quote.lines?.lastOrNull()?.charges?.firstOrNull()?.promotions?.let { deviceLevelPromotions ->
                promotions.addAll(deviceLevelPromotions)
            }

            // Each credit of type "RECURRING" triggers its own update, in collection order.
            // Credits of any other type, and promotions without credits, are ignored here.
            promotions.forEach { promotion ->
                promotion.promotionalCredits?.forEach { promotionalCredit ->
                    when (promotionalCredit.creditType) {
                        "RECURRING" -> {
                            viewModel.updateState(
                                RecurringPromotionCreditUpdate(
                                    recurringPromotionCredit = promotionalCredit,
                                )
                            )
                        }
                    }
                }
            }
            // Sent after all recurring-credit updates and carries the full collected list,
            // including promotions with no credits.
            viewModel.updateState(
                MapPromotionsDataUpdate(
                    promotions = promotions,
                )
            )

            // Rebuilt from the same four sources in the same order, so it holds the same
            // promotions as `promotions`.
            val promotions1 = mutableListOf<Promotion>()
            quote.lines?.lastOrNull()?.device?.price?.promotions?.let { promoData ->
                promotions1.addAll(promoData)
            }
            quote.accessories.forEach { accessory ->
                accessory.price?.promotions?.let { promoData ->
                    promotions1.addAll(
                        promoData
                    )
                }
            }
            quote.shippingOptions?.promotions?.let { shippingPromoData -> promotions1.addAll(shippingPromoData) }
            quote.lines?.lastOrNull()?.charges?.firstOrNull()?.promotions?.let { deviceLevelPromotions ->
                promotions1.addAll(
                    deviceLevelPromotions
                )
            }

            // Each recurring credit overwrites the same three trade-in fields, so when several
            // exist the last one in collection order is what remains.
            promotions1.forEach { promo ->
                promo.promotionalCredits?.forEach { promotionalCredit ->
                    when (promotionalCredit.creditType) {
                        "RECURRING" -> {

                            // Empty text when the credit has no recurring amount. The duration
                            // string below is then built with empty text.
                            val trade =
                                promotionalCredit.recurringAmount?.let {
                                    formatDollars(
                                        it
                                    )
                                }
                                    .orEmpty()

                            // Used as a prefix that the formatted credit amount is appended to.
                            val monthlyText = viewModel.languageService.getFormattedString(
                                R.string.device_per_month
                            )

                            // A missing term is passed to the duration text as 0.
                            val contractTerm =
                                promotionalCredit.contractTerm ?: 0

                            // If the credit amount is null, only the monthly text is
                            // shown.
                            viewModel.purchaseSummaryState.update { state ->
                                state.copy(
                                    promoTradeInRecurringTotalCreditValue = trade,
                                    promoTradeInCreditValue = monthlyText + promotionalCredit.amount?.let { it1 ->
                                        formatDollars(
                                            it1
                                        )
                                    }.orEmpty(),
                                    promoTradeInRecurringDuration = viewModel.languageService.getTranslationWithArgs(
                                        R.string.promo_tradein_recurring_duration,
                                        trade,
                                        contractTerm
                                    ).toString(),
                                )
                            }
                        }
                    }
                }
            }

            // One name per collected promotion, duplicates included, in the same order as
            // `promotions1`.
            viewModel.purchaseSummaryState.update { state ->
                state.copy(promotionNames = mutableListOf<String>().apply {
                    promotions1.forEach { promo ->
                        add(promo.promoName.toString())
                    }
                }.toList())
            }
            // Runs after the fields above are set and uses the last quote line, the same line the
            // promotions were taken from.
            viewModel.updatePurchaseSummary(
                quote = quote,
                line = quote.lines?.lastOrNull(),
                languageService = viewModel.languageService
            )

            // Only called when the quote has shipping options. Otherwise the previous shipping
            // option stays in place.
            quote.shippingOptions?.let { viewModel.updateShippingOption(it) }
        }
    }
}
