/*
 * Renders a tappable commerce product card: a network image that falls back to a placeholder, the
 * brand, the product name, colour swatches and pricing, in either an older vertical layout or a
 * newer image-beside-text layout picked by isNewDesign. CommerceProductCard loads the image,
 * remembers whether loading failed, and either passes the painter and that flag to
 * NewProductCardDesign or builds the older layout inline. Both layouts use
 * CommerceProductCardColorSwatches and CommerceProductCardPricing. The older layout shows pricing
 * unconditionally, while the newer one shows a shimmer until hasProductPricing is true. Pricing
 * text and its spoken description come from translations looked up through LocalLanguageService.
 */
package com.valsaro.commerce.presentation.components.productcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.networkImagePainter
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.components.CommerceSeePromotionSection
import com.valsaro.commerce.presentation.components.highlightPlaceholders
import com.valsaro.commerce.presentation.components.shimmer.CommerceProductListPricingShimmer
import com.valsaro.core.designsystem.view.card.TMOCard
import com.valsaro.core.designsystem.view.card.TMOEquipmentInstallmentPlan

/**
 * Width and height of the square product image, used only by the older layout.
 */
private val imageSize = 140.dp

/**
 * Fixed box for the image in the newer layout; the aspectRatio applied after it sees these bounds
 * as its incoming constraints.
 */
private val cardWidth = 100.dp
private val cardHeight = 157.dp

/**
 * Stacks two circles of the same swatchSize in a centred Box so they line up exactly: the colour
 * image cropped to a circle, then the palette_swatch drawable tinted with SrcIn, which keeps the
 * drawable's shape but paints its pixels in the theme border colour. Only the bottom image carries
 * contentDes, and the overlay passes null, so only the colour name reaches accessibility.
 */
@Composable
fun CommerceColorSwatch(painter: Painter, contentDes: String) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painter,
            modifier = Modifier
                .clip(CircleShape)
                .size(TWValues.Default.literals.swatchSize),
            contentScale = ContentScale.Crop,
            contentDescription = contentDes
        )
        // Overlay drawn on top of the swatch, tinted with the theme colour
        Image(
            painter = painterResource(id = R.drawable.palette_swatch),
            modifier = Modifier
                .clip(CircleShape)
                .size(TWValues.Default.literals.swatchSize),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                LocalTWTheme.current.currentColours().text.border,
                BlendMode.SrcIn
            )
        )
    }
}

/**
 * Shows the plan name in the small alt style above the plan detail in the large body style. With
 * isNewDesign both lines align to the start; otherwise both align to the end, matching the
 * end-aligned price in the older layout.
 */
@Composable
fun CommerceEquipmentInstallmentPlan(
    equipmentInstallmentPlan: TMOEquipmentInstallmentPlan,
    isNewDesign: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = equipmentInstallmentPlan.planName,
            style = getSmallAltTextStyle(),
            modifier = Modifier.align(if (isNewDesign) Alignment.Start else Alignment.End)
        )
        Text(
            text = equipmentInstallmentPlan.planDetail,
            style = getLargeBodyTextStyle(),
            modifier = Modifier.align(if (isNewDesign) Alignment.Start else Alignment.End)
        )
    }
}

/**
 * Whole-card taps go to onClick; promo taps go to onPromoClick. clickedLabel is used as a format
 * string with productName to describe the image in the older layout, and placeHolderImage replaces
 * the network image once loading fails.
 */
@Composable
fun CommerceProductCard(
    modifier: Modifier = Modifier,
    hasPromo: Boolean = false,
    hasProductPricing: Boolean = false,
    isNewDesign: Boolean = false,
    promoNames: List<String> = emptyList(),
    onPromoClick: () -> Unit,
    productName: String,
    image: String,
    brand: String,
    fullPrice: String,
    colors: List<CommerceColorSelectorOption>,
    onClick: () -> Unit,
    salePrice: String? = null,
    clickedLabel: String,
    equipmentInstallmentPlan: TMOEquipmentInstallmentPlan? = null,
    placeHolderImage: Painter = painterResource(id = R.drawable.placeholder_handset_h150)
) {
    // Remembered without a key, so once set to true it is not cleared here, and the placeholder
    // stays for as long as this card remains in composition.
    var imageHasError by remember { mutableStateOf(false) }
    val imageUrlPainter = networkImagePainter(data = image)
    // The painter state is read during composition. When it turns to Error, this flag flips, and
    // the next recomposition draws the placeholder.
    if (imageUrlPainter.state is AsyncImagePainter.State.Error) {
        imageHasError = true
    }
    // The IntrinsicSize.Min height gives the content a bounded height, which lets the weighted
    // Spacer in the older layout fill space instead of growing without limit.
    TMOCard(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        contentPadding = PaddingValues(TWValues.Default.literals.cardPadding)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The promo section sits outside the merged-semantics column, so it keeps its own
            // accessibility node and click target. Its device name joins brand and name with a
            // space, for example "Brand" and "Model" give "Brand Model".
            if (hasPromo) {
                CommerceSeePromotionSection(
                    promoNamesList = promoNames.toMutableList(),
                    deviceName = "$brand $productName",
                    onPromoClick = onPromoClick
                )
            }
            // mergeDescendants makes accessibility read the image, texts, swatches and price of
            // this column as one node.
            Column(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .padding(TWValues.Default.literals.cardContentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The newer layout draws its own installment plan and pricing, so the block
                // guarded by !isNewDesign below only runs for the older layout.
                if (isNewDesign) {
                    NewProductCardDesign(
                        imageHasError,
                        imageUrlPainter,
                        productName,
                        brand,
                        colors,
                        placeHolderImage,
                        equipmentInstallmentPlan,
                        fullPrice,
                        salePrice,
                        isNewDesign,
                        hasProductPricing
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = TWValues.Default.literals.imageHorizontalPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        // String.format fills clickedLabel with productName, so a label holding
                        // one %s placeholder gives a description that contains the product name.
                        Image(
                            painter = if (imageHasError) placeHolderImage else imageUrlPainter,
                            contentDescription = clickedLabel.format(productName),
                            modifier = Modifier
                                .size(imageSize)
                                .aspectRatio(1f, true)
                        )
                    }

                    // Brand name
                    Text(
                        text = brand,
                        style = getLargeBodyTextStyle(),
                        color = LocalTWTheme.current.currentColours().text.primary,
                        modifier = Modifier
                            .padding(top = TWValues.Default.literals.contentSpacing)
                    )

                    Text(
                        text = productName,
                        style = getHintTextStyle(),
                        modifier = Modifier
                            .padding(top = TWValues.Default.literals.itemSpacing)
                    )

                    // Takes the leftover height of the intrinsically sized card, which pushes the
                    // swatch row to the bottom.
                    Spacer(modifier = Modifier.weight(1f, true))

                    CommerceProductCardColorSwatches(
                        colors = colors,
                        isNewDesign = false
                    )
                }
                if (!isNewDesign) {
                    TWDivider(modifier = Modifier.padding(vertical = TWValues.Default.literals.itemSpacing))
                    // The plan is drawn only when present. Its presence also makes
                    // CommerceProductCardPricing use the larger text style.
                    equipmentInstallmentPlan?.let {
                        CommerceEquipmentInstallmentPlan(
                            it,
                            isNewDesign,
                            Modifier
                                .padding(bottom = TWValues.Default.literals.priceSpacing)
                                .align(Alignment.End)
                        )
                    }

                    CommerceProductCardPricing(
                        fullPrice,
                        Modifier
                            .align(Alignment.End),
                        salePrice,
                        hasEquipmentInstallmentPlan = equipmentInstallmentPlan != null
                    )
                }
            }
        }
    }
}

/**
 * Shows up to four colour swatches followed by a "+n" count of the rest, and gives the group one
 * translated spoken description listing every colour name. The top padding is
 * compactSwatchTopPadding in the newer layout and swatchSize in the older one.
 */
@Composable
fun CommerceProductCardColorSwatches(
    modifier: Modifier = Modifier,
    colors: List<CommerceColorSelectorOption>,
    isNewDesign: Boolean = false
) {

    val languageService = LocalLanguageService.current

    // The colour names are joined with List.toString, so the names "Black" and "Blue" reach the
    // translation as "[Black, Blue]", brackets included.
    val colorText = languageService?.getTranslationWithArgs(
        R.string.selected_colours,
        colors.map { it.colorName }.toString()
    )
    val inclusiveTitle = colorText.toString()

    Row(
        modifier = if (isNewDesign) modifier.padding(top = TWValues.Default.literals.compactSwatchTopPadding)
        else modifier.padding(top = TWValues.Default.literals.swatchSize),
        horizontalArrangement = Arrangement.spacedBy(TWValues.Default.literals.swatchSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This row carries the combined colour description built above, so a screen reader can
        // announce all colours, including those hidden behind "+n".
        Row(
            modifier = Modifier.semantics {
                contentDescription = inclusiveTitle
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(TWValues.Default.literals.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // At most four swatches are shown, the rest as a "+n" count
                colors.take(4).forEach { color ->
                    color.colorName?.let {
                        // A colour with a null colorName is skipped but still uses one of the four
                        // slots. For example, six colours with one unnamed among the first four
                        // draw three swatches and "+2".
                        CommerceColorSwatch(
                            networkImagePainter(color.colorImage),
                            it
                        )
                    }
                }
                if (colors.size > 4) {
                    Text(
                        text = "+" + (colors.size - 4).toString(),
                        style = getLargeBodyTextStyle()
                    )
                }
            }
        }
    }
}

/**
 * Builds one end-aligned Text that holds the full price, and the sale price when there is one.
 * Spans from highlightPlaceholders style the two prices, and a semantics description replaces the
 * visible text for accessibility. The larger text style is used when an installment plan is
 * present.
 */
@Composable
fun CommerceProductCardPricing(
    fullPrice: String,
    modifier: Modifier = Modifier,
    salePrice: String? = null,
    hasEquipmentInstallmentPlan: Boolean = false
) {
    val color = if (hasEquipmentInstallmentPlan)
        LocalTWTheme.current.currentColours().text.primary
    else {
        LocalTWTheme.current.currentColours().text.primary
    }
    val languageService = LocalLanguageService.current

    var fullPriceContentDescription: String

    // An empty salePrice counts as no sale when choosing between the sale and plain full-price
    // wording.
    if (!salePrice.isNullOrEmpty()) {
        fullPriceContentDescription = languageService?.getTranslationWithArgs(
            R.string.sale_full_price_discription, fullPrice
        ).toString()
    } else {
        fullPriceContentDescription = languageService?.getTranslationWithArgs(
            R.string.pdp_full_price, fullPrice
        ).toString()
    }

    val salePriceContentDescription = salePrice?.let {
        languageService?.getTranslationWithArgs(
            R.string.sale_price_discription,
            it
        )
    }

    val newSalePriceContentDescription = salePrice?.let {
        ", ${salePriceContentDescription}"
    } ?: ""

    // Small alt style by default, switched to large body style when an installment plan is shown
    // above the price.
    var priceTextStyle = getSmallAltTextStyle()

    if (hasEquipmentInstallmentPlan) {
        priceTextStyle = getLargeBodyTextStyle()
    }

    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(TWValues.Default.literals.priceSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // The translation argument is the full and sale prices joined by a space, for example "$10
        // $8", or just the full price when salePrice is null.
        val monthlyPriceText = languageService?.getTranslationWithArgs(
            R.string.pdp_from_price, salePrice?.let {
                "$fullPrice $it"
            } ?: fullPrice
        ).toString()

        // Both span targets are empty when there is no sale price. Example: fullPrice "$10" and
        // salePrice "$8" give the text from pdp_from_price with "$10 $8", styled with FontWeight.Normal
        // and TextDecoration.LineThrough on "$10", and with the sale colour and FontWeight.Bold on "$8".
        val oldPrice = salePrice?.let { fullPrice } ?: ""
        val strikePrice = salePrice ?: ""
        val strikePriceSpan = highlightPlaceholders(
            monthlyPriceText,
            arrayListOf(
                Pair(
                    oldPrice,
                    SpanStyle(
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal,
                        textDecoration = TextDecoration.LineThrough
                    )
                ),
                Pair(
                    strikePrice,
                    SpanStyle(
                        color = LocalTWTheme.current.currentColours().text.accent,
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Normal
                    )
                )
            )
        )

        // The semantics contentDescription below replaces the raw price text, so a screen reader
        // hears the translated full and sale wording instead of "$10 $8".
        Text(
            text = strikePriceSpan,
            style = priceTextStyle,
            color = color,
            textAlign = TextAlign.End,
            modifier = Modifier
                .semantics {
                    contentDescription =
                        "$fullPriceContentDescription $newSalePriceContentDescription"
                }
        )
    }
}

/**
 * Lays out the newer card as a full-width row: the image at a fixed 100 by 157 dp box on the left,
 * then a column with brand, name, compact swatches, a divider, and either the installment plan
 * plus pricing or a shimmer. The imageUrlPainter and imageHasError come from CommerceProductCard,
 * so this composable never reads the painter state itself.
 */
@Composable
fun NewProductCardDesign(
    imageHasError: Boolean,
    imageUrlPainter: AsyncImagePainter,
    productName: String,
    brand: String,
    colors: List<CommerceColorSelectorOption>,
    placeHolderImage: Painter,
    equipmentInstallmentPlan: TMOEquipmentInstallmentPlan? = null,
    fullPrice: String,
    salePrice: String? = null,
    isNewDesign: Boolean,
    hasProductPricing: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.spacedBy(LocalTWValues.current.literals.contentSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unlike the older layout, the description here is the bare productName.
        // matchHeightConstraintsFirst in aspectRatio is true only while the image has not failed,
        // so the placeholder and the loaded image resolve the square against the fixed box
        // differently.
        Image(
            painter = if (imageHasError) placeHolderImage else imageUrlPainter,
            contentDescription = productName,
            modifier = Modifier
                .width(cardWidth)
                .height(cardHeight)
                .aspectRatio(1f, !imageHasError),
        )
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Brand
            Text(
                text = brand,
                style = getLargeBodyTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary,
                modifier = Modifier
                    .padding(top = TWValues.Default.literals.brandTopPadding)
            )
            // Product Name
            Text(
                text = productName,
                style = getHintTextStyle(),
                modifier = Modifier
                    .padding(top = TWValues.Default.literals.itemSpacing)
            )

            CommerceProductCardColorSwatches(
                colors = colors,
                isNewDesign = true
            )
            // The divider is drawn whether pricing is ready or not, so the card keeps its height
            // while the shimmer is shown.
            TWDivider(modifier = Modifier.padding(vertical = TWValues.Default.literals.itemSpacing))
            // Until hasProductPricing is true, a shimmer takes the place of both the installment
            // plan and the price. Once it is true, the plan is drawn only when one is present.
            if (hasProductPricing) {
                equipmentInstallmentPlan?.let {
                    CommerceEquipmentInstallmentPlan(
                        it,
                        isNewDesign,
                        Modifier
                            .padding(bottom = TWValues.Default.literals.priceSpacing)
                            .align(Alignment.Start)
                    )
                }
                // Start-aligned here, while the older layout aligns the price to the end. Passing
                // whether a plan exists selects the larger price style.
                CommerceProductCardPricing(
                    fullPrice,
                    Modifier.align(Alignment.Start),
                    salePrice,
                    equipmentInstallmentPlan != null
                )
            } else {
                CommerceProductListPricingShimmer()
            }
        }
    }
}
