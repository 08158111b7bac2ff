/*
 * Turns a cart quote into the review-order screen's state. A null quote does nothing. A non-null
 * quote is mapped into two accessory lists: one goes through viewModel.updateState and the other
 * into viewModel.mutableState2. After that, promotion, line, shipping and total fields are pushed
 * through the view model. Estimated delivery ranges and dates saved from state before the first
 * update are merged with the newest line's device availability, so the stored lists carry over
 * from one quote to the next.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.cart.EstimatedDateRange
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.utils.DateFormatter
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.screens.cart.AccessoryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Implements the (CartQuote?) -> Unit function type, so an instance can be handed straight to
 * anything taking such a callback; every change it makes goes through the held viewModel, which
 * supplies both state holders and the languageService used for text.
 */
internal class ReviewOrderQuoteUpdater(
    private val scope: CoroutineScope,
    private val viewModel: ReviewOrderViewModelNew
) : (CartQuote?) -> Unit {

    /**
     * A null quote leaves every state holder untouched; a non-null quote runs the steps below in
     * order on the calling thread.
     */
    override fun invoke(quote: CartQuote?) {
        if (quote != null) {
            val accessories = quote.accessories
            // Rows for the main state take their title from shortDescription; model, component
            // name and SKU labels come from fixed strings, so they are the same for every
            // accessory. priceForWordMonth fills the upgrade template with monthly list and sale
            // amounts, originalEIPPrice fills the same template with catalog list and sale
            // amounts.
            val accessoryStates = accessories.map { accessory ->
                val languageService: LanguageService = viewModel.languageService
                // A null contractTerm becomes an empty string. The "%@" in the
                // quantity string is replaced with the count, so a quantity of 2 puts "2" in its
                // place.
                AccessoryState(
                    imageUrl = accessory.imageUrl,
                    color = accessory.color,
                    title = accessory.shortDescription,
                    subTitle = getFormattedString(languageService, R.string.tmo_cart_accessory_quantity)
                        .replace("%@", accessory.quantity.toString()),
                    price = accessory.price?.catalogPrice?.listPrice?.amount?.formatDollars().orEmpty(),
                    priceSalePrice = when {
                        // A monthly sale amount of exactly 0.0 selects the pay-now branch; a null
                        // monthly amount does not, since null == 0.0 is false. With catalog sale
                        // 49.99 and pay-now sale 39.99 the amounts differ, so 39.99 is formatted;
                        // when they match the catalog value is used, which formats to the same
                        // text.
                        accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount == 0.0 -> {
                            if (accessory.price?.catalogPrice?.salePrice
                                    ?.let { it.amount == accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount } == true
                            ) {
                                accessory.price?.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
                            } else {
                                accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars().orEmpty()
                            }
                        }
                        // Reached only when the monthly sale amount is not 0.0. The financed
                        // amount is shown when its formatted text is non-empty, unless the catalog
                        // sale amount equals it exactly; with catalog sale 20.0 and financed 25.0
                        // the row shows 25.0. Otherwise the catalog sale amount is shown, or an
                        // empty string if it is missing.
                        !(accessory.price?.catalogPrice?.financedPrice?.amount?.formatDollars()).isNullOrEmpty() -> {
                            if (accessory.price?.catalogPrice?.salePrice
                                    ?.let { it.amount == accessory.price?.catalogPrice?.financedPrice?.amount } == true
                            ) {
                                accessory.price?.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
                            } else {
                                accessory.price?.catalogPrice?.financedPrice?.amount?.formatDollars().orEmpty()
                            }
                        }
                        else -> accessory.price?.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
                    },
                    subText = getFormattedString(languageService, R.string.tmo_cart_accessory_model),
                    componentName = getFormattedString(languageService, R.string.tmo_cart_accessory_component_name),
                    skuId = getFormattedString(languageService, R.string.tmo_cart_accessory_sku_id),
                    monthlyPrice = accessory.price?.priceSummary?.monthlyPrice?.listPrice?.amount?.formatDollars().orEmpty(),
                    priceDue = accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars().orEmpty(),
                    priceForWord = accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars().orEmpty(),
                    priceForMonth = languageService.getTranslationWithArgs(
                        R.string.tmo_purchase_summary_plan_price_for_month,
                        accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars().orEmpty(),
                        accessory.price?.priceSummary?.monthlyPrice?.contractTerm?.toString().orEmpty()
                    ).toString(),
                    priceDueWithTax = accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars(),
                    priceForWordMonth = languageService.getTranslationWithArgs(
                        R.string.tmo_purchase_summary_upgrade_price_for_month,
                        accessory.price?.priceSummary?.monthlyPrice?.listPrice?.amount?.formatDollars().orEmpty(),
                        accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars().orEmpty()
                    ).toString(),
                    originalEIPPrice = languageService.getTranslationWithArgs(
                        R.string.tmo_purchase_summary_upgrade_price_for_month,
                        accessory.price?.catalogPrice?.listPrice?.amount?.formatDollars().orEmpty(),
                        accessory.price?.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
                    ).toString(),
                    accessoriesId = accessory.id
                )
            }
            val previousDateRanges = viewModel.state.value.dateRanges
            val previousDates = viewModel.state.value.dates
            // This update empties dateRanges and dates. The earlier ranges and dates are kept
            // above so the merge further down builds on what state held before this update.
            viewModel.updateState { state ->
                state.copy(
                    accessories = accessoryStates,
                    dateRanges = mutableListOf(),
                    dates = mutableListOf()
                )
            }

            // Update purchase summary state
            val mapAccessoriesData = mutableListOf<AccessoryState>()
            // Second list for mutableState2, using the same sale-price rule but titled from
            // familyName, adding the due label, the contract term as text, and the pay-now and
            // monthly sale amounts as raw numbers that fall back to 0.0 when absent.
            quote.accessories.forEach { accessory ->
                mapAccessoriesData.add(

                    AccessoryState(
                        imageUrl = accessory.imageUrl,
                        color = accessory.color,
                        title = accessory.familyName,
                        subTitle = getFormattedString(
                            viewModel.languageService,
                            R.string.tmo_cart_accessory_quantity
                        ).replace("%@", accessory.quantity.toString()),
                        price = accessory.price?.catalogPrice?.listPrice?.amount?.formatDollars().orEmpty(),
                        priceSalePrice = when {
                            accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount == 0.0 -> {
                                if (accessory.price?.catalogPrice?.salePrice
                                        ?.let { it.amount == accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount } == true
                                ) {
                                    accessory.price?.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
                                } else {
                                    accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars().orEmpty()
                                }
                            }
                            !(accessory.price?.catalogPrice?.financedPrice?.amount?.formatDollars()).isNullOrEmpty() -> {
                                if (accessory.price?.catalogPrice?.salePrice
                                        ?.let { it.amount == accessory.price?.catalogPrice?.financedPrice?.amount } == true
                                ) {
                                    accessory.price?.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
                                } else {
                                    accessory.price?.catalogPrice?.financedPrice?.amount?.formatDollars().orEmpty()
                                }
                            }
                            else -> accessory.price?.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
                        },
                        subText = getFormattedString(
                            viewModel.languageService,
                            R.string.tmo_cart_accessory_model
                        ),
                        componentName = getFormattedString(
                            viewModel.languageService,
                            R.string.tmo_cart_accessory_component_name
                        ),
                        skuId = getFormattedString(viewModel.languageService, R.string.tmo_cart_accessory_sku_id),
                        monthlyPrice = accessory.price?.priceSummary?.monthlyPrice?.listPrice?.amount?.formatDollars()
                            .orEmpty(),
                        priceDue = accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars()
                            .orEmpty(),
                        priceForWord = accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars()
                            .orEmpty(),
                        priceForMonth = viewModel.languageService.getTranslationWithArgs(
                            R.string.tmo_purchase_summary_plan_price_for_month,
                            accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars()
                                .orEmpty(),
                            accessory.price?.priceSummary?.monthlyPrice?.contractTerm?.toString().orEmpty()
                        ).toString(),
                        priceDueLabel = getFormattedString(
                            viewModel.languageService,
                            R.string.tmo_cart_price_summary_item_section_due_label
                        ),
                        priceSummarySubValue = accessory.price?.priceSummary?.monthlyPrice?.contractTerm?.toString().orEmpty(),
                        priceDueWithTax = accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars(),
                        priceForWordMonth = viewModel.languageService.getTranslationWithArgs(
                            R.string.tmo_purchase_summary_upgrade_price_for_month,
                            accessory.price?.priceSummary?.monthlyPrice?.listPrice?.amount?.formatDollars().orEmpty(),
                            accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars().orEmpty()
                        ).toString(),
                        originalEIPPrice = viewModel.languageService.getTranslationWithArgs(
                            R.string.tmo_purchase_summary_upgrade_price_for_month,
                            accessory.price?.catalogPrice?.listPrice?.amount?.formatDollars().orEmpty(),
                            accessory.price?.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
                        ).toString(),
                        priceDueValue = accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount
                            ?: 0.0,
                        originalEIPPriceValue = accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount
                            ?: 0.0,
                        accessoriesId = accessory.id
                    )
                )
            }


            // MutableStateFlow.update applies the copy in a compare-and-set loop, so a concurrent
            // change to mutableState2 is retried rather than overwritten; only accessories changes
            // here.
            viewModel.mutableState2.update { state ->
                state.copy(
                    accessories = mapAccessoriesData,
                )
            }

            // Both promotion calls receive the whole quote, after the accessory lists are stored
            // and before line, summary and shipping fields are written.
            viewModel.mapPromotionsData(quote)

            viewModel.updatePromotions(quote)

            // Only the first line is kept; with null or empty lines the line already in state
            // stays as it was.
            quote.lines?.firstOrNull()?.let { line ->
                viewModel.updateState { state -> state.copy(line = line) }
            }

            // Runs even without lines, in which case it receives null as the line.
            viewModel.updatePurchaseSummary(quote, quote.lines?.firstOrNull(), viewModel.languageService)

            // Options are stored in state before updateShippingOptions is called; both are skipped
            // when the quote has none, keeping earlier options.
            quote.shippingOptions?.let { shippingOptions ->
                viewModel.updateState { state -> state.copy(shippingOptions = shippingOptions) }
                viewModel.updateShippingOptions(shippingOptions)
            }


            // The newest range comes from the last line's device and is put in front of the saved
            // ranges: saved [A, B] gives [new, A, B], so this method adds one entry per non-null
            // quote. Missing availability dates become empty strings, so an entry is added even
            // when the device has none.
            val promotionsLocals: MutableList<EstimatedDateRange> = mutableListOf()
            promotionsLocals.add(
                EstimatedDateRange(
                    fromDate = quote.lines?.lastOrNull()?.device?.availableFromDate.orEmpty(),
                    toDate = quote.lines?.lastOrNull()?.device?.availableToDate.orEmpty()
                )
            )
            promotionsLocals.addAll(previousDateRanges)

            val dates: MutableList<String> = mutableListOf()

            // The new end date goes first, then the saved dates, mirroring the order of the ranges
            // list.
            dates.add(quote.lines?.lastOrNull()?.device?.availableToDate.orEmpty())
            dates.addAll(previousDates)

            // Range ending on the first date of the sorted date list
            val finDateInfo = promotionsLocals.firstOrNull { it.toDate == DateFormatter.sortDatesDescending(dates).firstOrNull() }

            // dateInfo is the first range whose toDate equals the leading sorted date; with the
            // newest range at the front, it wins a tie against an older range ending on the same
            // date, and dateInfo is null when nothing matches.
            viewModel.updateState { state ->
                state.copy(quote = quote, dateInfo = finDateInfo, dateRanges = promotionsLocals, dates = dates)
            }
            // The monthly saving falls back to 0.0 and most labels to empty strings, while
            // shippingTax, dccTax and priceTextFull stay null when absent. subHeaderLabel and
            // amountDevice read only the first charge of the first line.
            viewModel.mutableState2.update { state ->
                state.copy(
                    promotionalTotalSavingAmount = quote.transform?.savings?.monthly?.total
                        ?: 0.0,
                    accessoriesTotalMonthly = quote.pricing.total?.monthlyPrice?.salePrice?.amount?.formatDollars()
                        .orEmpty(),
                    upfrontTotalPrice = quote.pricing.total?.payNowPrice?.salePrice?.amount?.formatDollars()
                        .orEmpty(),
                    shippingTax = quote.pricing.tax?.totalTax?.amount,
                    dccTax = quote.pricing.subTotal?.priceSummary?.payNowPrice?.salePrice?.amount,
                    priceTextFull = quote.pricing.total?.payNowPrice?.salePrice?.amount?.formatDollars(),
                    headerLabel = quote.pricing.total?.monthlyPrice?.salePrice?.amount?.formatDollars()
                        .orEmpty(),
                    subHeaderLabel = quote.lines?.firstOrNull()?.charges?.firstOrNull()?.pricing?.listPrice?.amount?.formatDollars()
                        ?: "",
                    amountDevice = quote.lines?.firstOrNull()?.charges?.firstOrNull()?.pricing?.salePrice?.amount?.formatDollars()
                        ?: "",
                )
            }
            // Promotions come from the first line's device, whereas the date range used the last
            // line; a quote without lines passes null.
            val promotions = quote.lines?.firstOrNull()?.device?.price?.promotions
            viewModel.getTotalPromotionsValue(promotions)
        }

    }
}
