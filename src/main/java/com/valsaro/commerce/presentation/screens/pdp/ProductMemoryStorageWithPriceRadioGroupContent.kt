/*
 * Builds a product's memory-storage options as radio buttons inside a styled radio group. For each
 * MemoryWithPrice it composes a two-part text accessory, chosen between EIP pricing and FRP
 * pricing, reads a selection flag from detailState, picks an availability badge, and then emits a
 * CommerceStyledRadioButton. Translated strings come from LocalLanguageService and are styled by
 * handing highlightPlaceholders a list of substring and SpanStyle pairs. The class keeps no state:
 * clicks report the chosen entry through onMemoryOptionChange, and the selection shown is read
 * from detailState each time it composes.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.productdetail.AvailabilityStatus
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import com.valsaro.commerce.domain.model.productdetail.ProductSKU
import com.valsaro.commerce.presentation.components.highlightPlaceholders
import com.valsaro.commerce.presentation.components.radiobutton.CommerceStyledRadioButton
import com.valsaro.commerce.presentation.components.radiobutton.TWStyledRadioGroupAccessory
import com.valsaro.commerce.presentation.components.radiobutton.TWStyledRadioStatusBadge
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroupScope

// The numeric arguments passed to the language service are string resource ids.
internal class ProductMemoryStorageWithPriceRadioGroupContent(
    private val listOfProductSKU: List<MemoryWithPrice>,
    private val detailState: ProductDeviceInfo,
    private val onMemoryOptionChange: (MemoryWithPrice) -> Unit
) {

    /**
     * Emits one row per entry of listOfProductSKU in list order, so an empty list yields no
     * buttons; each row depends only on its own entry and on detailState.
     */
    @Composable
    operator fun invoke(scope: TMOStyledRadioGroupScope) {
        // The EIP branch is taken only when the payment option is EIP and this entry has hasEip;
        // an FRP selection, or an entry without EIP, falls to the full-price branch.
        listOfProductSKU.forEach { productSKU ->
            val styledTextAccessory = if (detailState.paymentOption == PaymentOption.EIP &&
                productSKU.hasEip
            ) {
                // With no productEIPPrice the first accessory text is an empty AnnotatedString;
                // otherwise it holds the two translated EIP lines built below.
                val eipPrice = productSKU.productEIPPrice?.let {
                    val paymentString =
                        LocalLanguageService.current?.getTranslationWithArgs(
                            2132025656,
                            it.displayEipPrice
                        ).toString()
                    val paymentStringPrice = LocalLanguageService.current?.getTranslationWithArgs(
                        2132025639,
                        it.contractTerm
                    ).toString()

                    // The displayed EIP price and the contract term each go on their own line,
                    // joined by a newline.
                    val concatEipPrice = "$paymentString\n$paymentStringPrice"
                    val highlightedEip = arrayListOf<Pair<String, SpanStyle>>()

                    // eipActualPrice is struck through only under a promo discount; without it,
                    // highlightPlaceholders receives an empty list.
                    if (it.hasPromoDiscount) {
                        highlightedEip.add(
                            Pair(
                                it.eipActualPrice,
                                SpanStyle(fontWeight = FontWeight.W500, textDecoration = TextDecoration.LineThrough)
                            )
                        )
                    }
                    highlightPlaceholders(concatEipPrice, highlightedEip)
                } ?: AnnotatedString.Builder().toAnnotatedString()

                val frpPrice = productSKU.productFRPPrice
                // The tile text is the down-payment line, then the FRP line, then the optional
                // shipping line; a missing EIP price formats the first line with an empty string.
                val tileText = AnnotatedString.Builder().apply {
                    append("${LocalLanguageService.current?.getTranslationWithArgs(
                        2132025637,
                        productSKU.productEIPPrice?.downPayment ?: ""
                    )}\n")
                    append(
                        frpPrice?.let {
                            // Differing prices use the two-price resource with both values joined
                            // by a space, so actual 899 and sale 799 give the argument "899 799";
                            // equal prices pass only actualPrice.
                            if (it.salePrice != it.actualPrice) {
                                LocalLanguageService.current?.getTranslationWithArgs(
                                    2132025642,
                                    "${it.actualPrice} ${it.salePrice}"
                                ).toString()
                            } else {
                                LocalLanguageService.current?.getTranslationWithArgs(
                                    2132025643,
                                    it.actualPrice
                                ).toString()
                            }
                        } ?: ""
                    )
                    // Adds nothing when estimatedShipment is empty, otherwise a newline followed
                    // by the formatted shipment line.
                    append(shippingText(productSKU.productSKU))
                }.toAnnotatedString()
                // Pairs are added in a fixed order: down payment bold, actual price struck, sale
                // price bold, then shipment bold; both price pairs hold empty strings unless
                // frpPrice has hasAnyDiscount.
                val highlightedTileText = arrayListOf<Pair<String, SpanStyle>>().apply {
                    add(
                        Pair(
                            productSKU.productEIPPrice?.downPayment ?: "",
                            SpanStyle(fontWeight = FontWeight.W800, fontStyle = FontStyle.Normal)
                        )
                    )
                    add(
                        Pair(
                            if (frpPrice?.hasAnyDiscount == true) frpPrice.actualPrice ?: "" else "",
                            SpanStyle(
                                fontWeight = FontWeight.W500,
                                fontStyle = FontStyle.Normal,
                                textDecoration = TextDecoration.LineThrough
                            )
                        )
                    )
                    add(
                        Pair(
                            if (frpPrice?.hasAnyDiscount == true) frpPrice.salePrice ?: "" else "",
                            SpanStyle(fontWeight = FontWeight.W800, fontStyle = FontStyle.Normal)
                        )
                    )
                    add(
                        Pair(
                            productSKU.productSKU.estimatedShipment,
                            SpanStyle(fontWeight = FontWeight.W800, fontStyle = FontStyle.Normal)
                        )
                    )
                }
                // Only the plain text of tileText reaches highlightPlaceholders, so all styling of
                // the second text comes from the pairs above.
                TWStyledRadioGroupAccessory.StyledText(
                    eipPrice,
                    highlightPlaceholders(tileText.text, highlightedTileText),
                )
            } else {
                // With a discount, actualPrice is struck and salePrice bolded within
                // displayFullPrice; without one, both pairs carry empty strings, and a missing
                // productFRPPrice yields an empty AnnotatedString.
                val frpPrice = productSKU.productFRPPrice?.let {
                    val fullPriceWording = it.displayFullPrice
                    val frpWithPromo = if (it.hasAnyDiscount) it.actualPrice else ""
                    val frpSalePrice = if (it.hasAnyDiscount) it.salePrice else ""
                    val highlightedFrp = arrayListOf<Pair<String, SpanStyle>>()
                    highlightedFrp.add(
                        Pair(
                            frpWithPromo,
                            SpanStyle(
                                fontWeight = FontWeight.W500,
                                fontStyle = FontStyle.Normal,
                                textDecoration = TextDecoration.LineThrough
                            )
                        )
                    )
                    highlightedFrp.add(
                        Pair(frpSalePrice, SpanStyle(fontWeight = FontWeight.W800, fontStyle = FontStyle.Normal))
                    )
                    highlightPlaceholders(fullPriceWording, highlightedFrp)
                } ?: AnnotatedString.Builder().toAnnotatedString()

                // Unlike the EIP branch, this tile has no price lines, only a fixed translated
                // string followed by the optional shipping line.
                val tileText = AnnotatedString.Builder().apply {
                    append(LocalLanguageService.current.getFormattedString(2132025653))
                    append(shippingText(productSKU.productSKU))
                }.toAnnotatedString()
                val highlightedTileText = arrayListOf<Pair<String, SpanStyle>>().apply {
                    add(
                        Pair(
                            productSKU.productSKU.estimatedShipment,
                            SpanStyle(fontWeight = FontWeight.W800, fontStyle = FontStyle.Normal)
                        )
                    )
                }

                TWStyledRadioGroupAccessory.StyledText(
                    frpPrice,
                    highlightPlaceholders(tileText.text, highlightedTileText),
                )
            }

            // A row is selected when its storage equals selectedVariantKeys.memoryStorage, so
            // entries sharing a storage value are selected together; enabling follows
            // storageAvailable, and a click passes the whole entry.
            CommerceStyledRadioButton(
                label = productSKU.storage,
                selected = detailState.selectedVariantKeys.memoryStorage == productSKU.storage,
                enabled = productSKU.storageAvailable,
                onClick = { onMemoryOptionChange(productSKU) },
                accessory = styledTextAccessory,
                badge = when (productSKU.productSKU.availabilityStatus) {
                    // Four statuses get a translated badge, with pre-order and back-order also
                    // taking the warning and caution theme colours; any other status shows no
                    // badge.
                    AvailabilityStatus.OUT_OF_STOCK -> {
                        TWStyledRadioStatusBadge.StatusBadge(
                            text = LocalLanguageService.current.getFormattedString(2132025649)
                        )
                    }

                    AvailabilityStatus.COMING_SOON -> {
                        TWStyledRadioStatusBadge.StatusBadge(
                            text = LocalLanguageService.current.getFormattedString(2132025648)
                        )
                    }

                    AvailabilityStatus.PRE_ORDER -> {
                        TWStyledRadioStatusBadge.StatusBadge(
                            text = LocalLanguageService.current.getFormattedString(2132025654),
                            color = LocalTWTheme.current.currentColours().warningColors.primary
                        )
                    }

                    AvailabilityStatus.BACK_ORDER -> {
                        TWStyledRadioStatusBadge.StatusBadge(
                            text = LocalLanguageService.current.getFormattedString(2132025647),
                            color = LocalTWTheme.current.currentColours().cautionColors.primary
                        )
                    }

                    else -> null
                },
                weight = 0.7f,
                contentDescription = productSKU.accessibilityContentDes
            )
        }
    }
}

/**
 * The estimated shipment line of a SKU, or nothing when it has none.
 */
@Composable
private fun shippingText(productSKU: ProductSKU): String =
    if (productSKU.estimatedShipment.isEmpty()) "" else "\n" + LocalLanguageService.current.getFormattedString(2132025641, productSKU.estimatedShipment)
