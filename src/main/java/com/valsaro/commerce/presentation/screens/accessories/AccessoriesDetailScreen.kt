/*
 * Renders the accessory product-detail screen with Jetpack Compose. The screen shows a header,
 * scrollable product content, a bottom-anchored choose button and, optionally, a promotion bottom
 * sheet. The product family, the sku and precomputed price strings enter at
 * AccessoriesDetailsScreen and flow down through ProductDetailContent and ProductDeviceInformation
 * into the smaller sections for attributes, offers, images, colors, stock status and payment.
 * Composables here hold no state of their own except the saveable specification-sheet flag. Every
 * user action leaves as an AccessoriesEvent through the single onEvent callback, and changed state
 * comes back in as new parameters.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.images.networkImagePainter
import com.meldalio.tworld.reusables.texts.textstyles.boldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.headlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.largeTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.ProductFamily
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku
import com.valsaro.commerce.domain.model.accessoryToColorOptionViewData
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.commerce.domain.model.toPromotionList
import com.valsaro.commerce.presentation.components.CommerceImageLoader
import com.valsaro.commerce.presentation.components.CommerceSpannableWithInText
import com.valsaro.commerce.presentation.components.cards.AccessoriesPromotionSection
import com.valsaro.commerce.presentation.components.promotions.PromotionDetailsBottomSheet
import com.valsaro.commerce.presentation.screens.pdp.bottomsheets.SpecificationBottomSheet
import com.valsaro.commerce.presentation.screens.pdp.bottomsheets.ViewPromotionBottomSheet
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerOrientation
import com.valsaro.core.designsystem.view.divider.TMODividerStyle
import com.valsaro.core.designsystem.view.selectable.colorselector.TMOColorSelectorOption
import com.valsaro.core.designsystem.view.selectable.colorselector.TMOColorSelectorGroup

/**
 * Entry composable of the screen. The price values arrive as lambdas and are all invoked during
 * this composition, so a price change is seen only when this composable recomposes. Button
 * enablement and the chosen payment option come from state, while product data comes from
 * productFamilyInfo and sku.
 */
@Composable
fun AccessoriesDetailsScreen(
    productFamilyInfo: ProductFamilyInfo?,
    sku: Sku?,
    showProgressBar: Boolean,
    finalPrice: () -> String?,
    monthlyPayment: () -> String?,
    months: () -> String?,
    downPayment: () -> String?,
    bannerType: String?,
    availabilityStatus: String,
    onEvent: (AccessoriesEvent) -> Unit,
    isPromotionAvailable: Boolean,
    state: AccessoriesState
) {

    // The full-screen Box stacks its children in order: the scrolling content first, then the
    // button aligned to the bottom edge over it, then any promotion sheet on top.
    Box(
        modifier = Modifier.fillMaxSize().background(LocalTWTheme.current.colours.background.screen)
    ) {
        // Only the Column scrolls, so the choose button stays fixed at the bottom while the
        // product content moves beneath it.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .background(LocalTWTheme.current.colours.background.screen),
        ) {
            // The category title is centered across the full width, and the cart icon is pinned to
            // the end edge of the same Box.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // A null family or category shows an empty title, and the same fallback feeds the
                // accessibility description below.
                TWText(
                    text = productFamilyInfo?.productCategory?.name ?: "",
                    style = titleTextStyle.copy(color = LocalTWTheme.current.colours.text.primary),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .semantics {
                            contentDescription = productFamilyInfo?.productCategory?.name ?: ""
                        }
                )
                // The cart icon is tinted with the primary text color so it follows the theme like
                // the title.
                IconButton(
                    onClick = {},
                    modifier = Modifier.align(Alignment.CenterEnd),
                    content = {
                        Icon(painter = painterResource(R.drawable.accessories_cart), contentDescription = "", tint = LocalTWTheme.current.colours.text.primary)
                    }

                )

            }
            // The price lambdas are resolved here into plain nullable strings before they go down
            // the tree.
            ProductDetailContent(
                productFamilyInfo = productFamilyInfo,
                sku = sku,
                monthlyPayment = monthlyPayment(),
                numberInstallments = months(),
                downPayment = downPayment(),
                finalPrice = finalPrice(),
                bannerType = bannerType,
                availabilityStatus = availabilityStatus,
                onEvent = onEvent
            )
        }
        // The click is ignored while the progress bar is showing, but the button keeps its enabled
        // look during that time. enabled reads state.selectedSku, whereas the click sends the sku
        // parameter. A missing payment option is sent as false.
        TMOPrimaryButton(
            text = getFormattedString(LocalLanguageService.current, R.string.touch_choose),
            onClick = {
                if (!showProgressBar) {
                    // Sends the sku with the chosen payment option, then closes the sheet. Nothing is
                    // sent when sku is null.
                    sku?.let { AccessoriesAddToCartAction(state.paymentOption ?: false, onEvent, it)() }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TWValues.literals.spacingL)
                .align(Alignment.BottomCenter),
            // Only skus that can be ordered (now, as back order or as pre-order) can be chosen
            enabled = state.selectedSku?.availability?.availabilityStatus == "AVAILABLE" ||
                state.selectedSku?.availability?.availabilityStatus == "AVAILABLE_FOR_BACK_ORDER" ||
                state.selectedSku?.availability?.availabilityStatus == "AVAILABLE_FOR_PRE_ORDER"
        )
        // A promotion sheet is composed only while isPromotionAvailable is true. Both sheet types
        // close by sending OnPromoDetailsClick(false, 0), while the offer header opens them with
        // (true, count).
        if (isPromotionAvailable) {
            // The choice of sheet counts frpPromotions, but the content comes from
            // toPromotionList(). For example, two frpPromotions open the list sheet, while one or
            // none open the single-promotion sheet.
            if ((sku?.frpPromotions?.size ?: 0) > 1) {
                ViewPromotionBottomSheet(
                    productFamilyInfo?.familyName ?: "",
                    sku?.images?.firstOrNull()?.url ?: "",
                    sku?.toPromotionList()?.map {
                        // The ApplicablePromotion is built from positional arguments. The nulls
                        // fill the slots that promotion-list items do not supply, and the id,
                        // names, descriptions and subtypes are copied across.
                        ApplicablePromotion(
                            it.promoId, it.promoDisplayName, null, null, it.promoLongDescription, null,
                            it.promoSubtypes, it.promoDescription
                        )
                    } ?: emptyList(),
                    { onEvent(AccessoriesEvent.OnPromoDetailsClick(false, 0)) },
                    { onEvent(AccessoriesEvent.OnPromoDetailsClick(false, 0)) },
                    { _, _, _, _ -> }
                )
            } else {
                // Only the first promotion is shown here. With no promotions, the title and
                // description below fall back to empty strings.
                val promotion = sku?.toPromotionList()?.firstOrNull()
                // This sheet receives the first sku image as its picture, or an empty URL when the
                // sku has no images.
                PromotionDetailsBottomSheet(
                    false,
                    sku?.images?.firstOrNull()?.url ?: "",
                    promotion?.promoDisplayName ?: "",
                    promotion?.promoLongDescription ?: "",
                    "",
                    false,
                    { onEvent(AccessoriesEvent.OnPromoDetailsClick(false, 0)) },
                    { onEvent(AccessoriesEvent.OnPromoDetailsClick(false, 0)) },
                    { _, _, _, _ -> }
                )
            }
        }
    }

}
/**
 * Wraps the device information in one padded Column and passes every argument through unchanged.
 */
@Composable
fun ProductDetailContent(
    productFamilyInfo: ProductFamilyInfo?,
    sku: Sku?,
    monthlyPayment: String?,
    numberInstallments: String?,
    downPayment: String?,
    finalPrice: String?,
    bannerType: String?,
    availabilityStatus: String,
    onEvent: (AccessoriesEvent) -> Unit,
    ) {
    Column(
        modifier = Modifier
            .padding(TWValues.literals.spacingL)
    ) {
        ProductDeviceInformation(
            productFamilyInfo = productFamilyInfo,
            sku = sku,
            monthlyPayment = monthlyPayment,
            numberInstallments = numberInstallments,
            downPayment = downPayment,
            finalPrice = finalPrice,
            bannerType = bannerType,
            availabilityStatus = availabilityStatus,
            onEvent = onEvent
        )
    }
}

/**
 * Lays out the content sections in a fixed top-to-bottom order: attributes, offer header, images,
 * divider, color picker, stock status and payment details.
 */
@Composable
fun ProductDeviceInformation(
    productFamilyInfo: ProductFamilyInfo?,
    sku: Sku?,
    monthlyPayment: String?,
    numberInstallments: String?,
    downPayment: String?,
    finalPrice: String?,
    bannerType: String?,
    availabilityStatus: String,
    onEvent: (AccessoriesEvent) -> Unit
) {
    AccessoriesAttributes(
        productFamilyInfo = productFamilyInfo,
        onEvent = onEvent
    )
    Spacer(modifier = Modifier.height(TWValues.literals.spacingM))

    // A null sku or null frpPromotions counts as zero promotions, and OfferHeader then draws
    // nothing.
    val promotionCount = sku?.frpPromotions?.size ?: 0
    OfferHeader(
        promotionCount = promotionCount,
        onPromoClick = { onEvent(AccessoriesEvent.OnPromoDetailsClick(true, promotionCount)) }
    )
    // Only images whose imgtype string equals the toString() of one of five AccessoriesImgType
    // entries are passed on. A sku with no images yields an empty list, and the loader is given
    // the placeholder drawable plus the sku color, or an empty string for the color.
    CommerceImageLoader(
        imageList = sku
            ?.images
            ?.filter { image ->
                when {
                    (image.imgtype == AccessoriesImgType.LeftImage.toString()) -> {
                        true
                    }

                    (image.imgtype == AccessoriesImgType.RightImage.toString()) -> {
                        true
                    }

                    (image.imgtype == AccessoriesImgType.BackImage.toString()) -> {
                        true
                    }

                    (image.imgtype == AccessoriesImgType.FrontImage.toString()) -> {
                        true
                    }

                    (image.imgtype == AccessoriesImgType.ThumbNail.toString()) -> {
                        true
                    }

                    else -> {
                        // Any other imgtype, including a null one, is dropped from the gallery.
                        false
                    }
                }
            } ?: emptyList(),
        placeHolder = R.drawable.placeholder,
        selectedColor = sku?.color ?: "",
    )
    TWDivider(
        modifier = Modifier.fillMaxWidth()
    )
    Column (
        modifier = Modifier
            .padding(top = LocalTWValues.current.literals.spacingL)
    ) {
        // The color options are converted with the current sku, so the option view data can know
        // which color belongs to the shown sku. With no color options, colors stays null.
        val colors: List<ColorOptionViewData>? = productFamilyInfo?.colorOptions?.let {
            it.accessoryToColorOptionViewData(sku)
        }
        // The color picker is only useful when there is more than one color to choose from
        if (colors != null && colors.size > 1) {
            // The picker reports a color name, which is wrapped with the product family in an
            // OnColorChange event. Loading the matching sku is left to whoever handles onEvent.
            AccessoriesColorSection(
                editableColorOptions = colors,
                onColorSelected = {
                    onEvent(AccessoriesEvent.OnColorChange(productFamilyInfo, it))
                }
            )
        }
    }
    // availabilityStatus is passed as the eta argument, so the raw status string is what appears
    // on screen.
    InStockAndEstimatedStatusView(
        bannerType,
        availabilityStatus
    )

    // The payment section also gets the sku, because its isMonthlyPaymentAvailable flag decides
    // whether the monthly column and the info card appear.
    AccessoriesPaymentDetails(
        monthlyPayment,
        numberInstallments,
        downPayment,
        finalPrice,
        sku
    )

    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingL))

}
/**
 * Shows manufacturer, family name and an underlined specs link. Tapping the link opens the
 * specification sheet.
 */
@Composable
fun AccessoriesAttributes(
    productFamilyInfo: ProductFamilyInfo?,
    onEvent: (AccessoriesEvent) -> Unit
    ) {
    // rememberSaveable keeps the sheet open across configuration changes such as rotation.
    // Dismissing the sheet resets the flag to false.
    var specificationBottomSheet by rememberSaveable { mutableStateOf(false) }
    // The color is captured during composition because the CompositionLocal cannot be read inside
    // the drawBehind lambda, which is not composable.
    val underlineColor = LocalTWTheme.current.colours.text.primary
    Column {
        TWText(
            text = productFamilyInfo?.manufacturer ?: "",
            style = boldBodyTextStyle.copy(color = LocalTWTheme.current.colours.text.secondary),
            modifier = Modifier
                .fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(TWValues.literals.darkBorderThick))
        TWText(
            text = productFamilyInfo?.familyName ?: "",
            style = largeTitleTextStyle.copy(color = LocalTWTheme.current.colours.text.primary),
            modifier = Modifier
                .fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(TWValues.literals.darkBorderThick))

        TWText(
            text = getFormattedString(LocalLanguageService.current, R.string.preview_specs),
            style = boldBodyTextStyle.copy(color = LocalTWTheme.current.colours.text.primary),
            modifier = Modifier
                .drawBehind {
                    // The underline is a 1dp line along the bottom edge of the text bounds, from x
                    // = 0 to the full width. It is drawn behind the text, so its length follows
                    // the width of the laid-out text.
                    val strokeWidth = 1.dp.toPx()
                    drawLine(
                        color = underlineColor,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = strokeWidth
                    )
                }
                .clickable {
                    // Opening the sheet and sending the analytics event happen together. The
                    // analytics event uses empty strings when the category or family name is
                    // missing.
                    specificationBottomSheet = true
                    onEvent(AccessoriesEvent.ViewSpecificationAnalytics(
                        productFamilyInfo?.productCategory?.name ?: "", productFamilyInfo?.familyName ?: ""
                    ))
                }
        )

        // The specification sheet stays in composition only while the flag is true. Its
        // onDismissRequest sets the flag back to false, which removes it again.
        when(specificationBottomSheet) {
            true -> {
                SpecificationBottomSheet(
                    onDismissRequest = {specificationBottomSheet = false},
                    productInfo = ProductFamily(productFamilyInfo = productFamilyInfo),
                    onSpecificationLinkClick = { onEvent(AccessoriesEvent.OnSpecificationLinkClick(it)) }
                ) { _, _ -> }
            }
            false -> Unit
        }
    }
}

/**
 * Shows the selected color name inside a translated sentence, with a swatch row underneath.
 */
@Composable
fun AccessoriesColorSection(
    editableColorOptions: List<ColorOptionViewData>,
    onColorSelected: (String) -> Unit
) {
    // The name of the first option marked selected is used. If no option is selected, the name is
    // an empty string.
    val selectedColor = editableColorOptions
        .firstOrNull { it.isSelected }
        ?.name
        .orEmpty()
    // The same name is both inserted into the translated text and paired with a bold SpanStyle, so
    // CommerceSpannableWithInText can style that part of the sentence.
    CommerceSpannableWithInText(
        Modifier.semanticModifier(),
        bodyTextStyle.copy(color = LocalTWTheme.current.colours.text.primary),
        LocalLanguageService.current?.getTranslationWithArgs(R.string.sp_color, selectedColor).toString(),
        arrayListOf(Pair(first = selectedColor, second = SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal)))
    )
    Spacer(modifier = Modifier.height(TWValues.literals.spacingS))
    // Each swatch is checked according to isSelected. Any change reports only that option's name,
    // and the new checked value is ignored, so selecting an already selected color still sends its
    // name.
    TMOColorSelectorGroup(
        modifier = Modifier,
        contentPadding = PaddingValues(all = LocalTWValues.current.literals.spacingXxs),
        content = {
            editableColorOptions.forEach { item ->
                TMOColorSelectorOption(
                    color = networkImagePainter(item.swatchUrl),
                    contentDescription = item.name,
                    checked = item.isSelected,
                    onCheckedChange = {
                        onColorSelected(item.name)
                    }
                )
            }
        }
    )
}

/**
 * Shows a monthly-payment column and a full-price column side by side, between dividers, followed
 * by info and disclaimer text.
 */
@Composable
fun AccessoriesPaymentDetails(
    monthlyPayment: String?,
    numberInstallments: String?,
    downPayment: String?,
    finalPrice: String?,
    sku: Sku?
) {
Column(
    modifier = Modifier.padding(
        top = LocalTWValues.current.literals.spacingM,
        bottom = LocalTWValues.current.literals.spacingL
    ),
    verticalArrangement = Arrangement.Top,
) {
    TWDivider(
        modifier = Modifier.fillMaxWidth()
    )
    Spacer(Modifier.height(LocalTWValues.current.literals.spacingM))
    // IntrinsicSize.Min makes the Row as tall as its tallest child. This lets the fillMaxHeight
    // columns and the vertical divider stretch to a shared height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When monthly payment is unavailable, neither the monthly column nor the divider is
        // drawn, and the final-price column takes the whole width.
        if (sku?.isMonthlyPaymentAvailable == true) {
            // With monthly payment available but no amount, the monthly column is skipped while
            // the divider is still drawn.
            if (monthlyPayment != null) {
                // mergeDescendants makes accessibility services read the column's texts as one
                // item. weight(1f) splits the width equally when both columns are present.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .semantics(mergeDescendants = true) {},
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TWText(
                        text = getFormattedString(LocalLanguageService.current, 2132025741) + ":",
                        style = boldBodyTextStyle.copy(color = LocalTWTheme.current.colours.text.primary),
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    // The amount is shown with a dollar sign in front. For example, "25.00"
                    // displays as "$25.00".
                    TWText(
                        text = "$" + monthlyPayment,
                        style = headlineTextStyle.copy(color = LocalTWTheme.current.colours.text.primary),
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    // The installment and down-payment lines appear only when their strings are
                    // non-null. An absent down payment also hides the text that follows it.
                    if (numberInstallments != null) {
                        TWText(
                            text = numberInstallments,
                            style = headlineTextStyle.copy(color = LocalTWTheme.current.colours.text.primary),
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                    }
                    if (downPayment != null) {
                        TWText(
                            text = downPayment,
                            style = boldBodyTextStyle.copy(color = LocalTWTheme.current.colours.text.tertiary),
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                        TWText(
                            text = getFormattedString(LocalLanguageService.current, 2132018550),
                            style = boldBodyTextStyle.copy(color = LocalTWTheme.current.colours.text.tertiary),
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                    }
                }
            }
            // The divider style depends on the system dark-theme setting rather than on the app
            // theme.
            TMODivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                style = if (isSystemInDarkTheme()) TMODividerStyle.STRONG else TMODividerStyle.DEFAULT,
                orientation = TMODividerOrientation.VERTICAL
            )
            Spacer(Modifier.height(LocalTWValues.current.literals.spacingM))
        }
        // A null finalPrice omits the right column entirely. The string is shown exactly as
        // provided, with no currency sign added.
        if (finalPrice != null) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TWText(
                    text = getFormattedString(LocalLanguageService.current, 2132025651) + ":",
                    style = boldBodyTextStyle.copy(color = LocalTWTheme.current.colours.text.primary),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                TWText(
                    text = finalPrice,
                    style = headlineTextStyle.copy(color = LocalTWTheme.current.colours.text.primary),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }
    }
    Spacer(Modifier.height(LocalTWValues.current.literals.spacingM))
    TWDivider(
        modifier = Modifier
            .fillMaxWidth()

    )
    Spacer(Modifier.height(LocalTWValues.current.literals.spacingM))
    // The info card appears only for skus that allow monthly payment, matching the condition on
    // the monthly column above.
    if(sku?.isMonthlyPaymentAvailable == true){
        AccessoriesDetailInform()
        Spacer(Modifier.height(LocalTWValues.current.literals.spacingM))
    }

    // The disclaimer text is shown on every call, whatever payment options the sku has.
    AccessoriesPaymentDetailsText()
}
}



/**
 * Draws a small spacer and then the localized discount disclaimer across the full width.
 */
@Composable
fun AccessoriesPaymentDetailsText() {
    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingXs))
    TWText(
        text = getFormattedString(LocalLanguageService.current, R.string.accessory_payment_discount_zero_msg),
        style = smallTextStyle.copy(color = LocalTWTheme.current.colours.text.primary),
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Wraps detailScreenIconRowContent in a full-width card that uses the theme's card background.
 */
@Composable
fun AccessoriesDetailInform() {
    TWCard(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight(),
        backgroundColor = LocalTWTheme.current.colours.card.background,
        content = detailScreenIconRowContent
    )
}

/**
 * Shows the status text beside a translated estimate sentence built from bannerType.
 */
@Composable
fun InStockAndEstimatedStatusView(
    bannerType: String?,
    eta: String?
) {
    val languageService = LocalLanguageService.current
    Row {
        // The trailing space separates the status from the estimate in the Row. Only the exact
        // value "NOT_AVAILABLE" turns this text to the error color, and every other value keeps
        // the default color.
        TWText(
            text = "$eta ",
            color = when(eta) {
                "NOT_AVAILABLE" -> LocalTWTheme.current.colours.text.error
                else -> Color.Unspecified
            },
            style = bodyTextStyle,
            modifier = Modifier.wrapContentWidth(),
        )
        // A null bannerType is passed to the translation as an empty string. A missing language
        // service produces an empty text.
        TWText(
            text = (languageService
                ?.getTranslationWithArgs(
                    R.string.estimated_status,
                    bannerType ?: ""
                ) ?: "").toString(),
            style = boldBodyTextStyle,
            modifier = Modifier
                .wrapContentWidth(),
        )
    }
}


/**
 * Shows the promotion banner only when there is at least one promotion.
 */
@Composable
fun OfferHeader(
    promotionCount: Int,
    onPromoClick: () -> Unit
) {
    // With a count of zero or less, both the banner and its spacer are skipped, so no gap is left
    // behind.
    if (promotionCount > 0) {
        // The banner is clipped to rounded corners. Its click calls onPromoClick, which the caller
        // turns into an OnPromoDetailsClick event carrying the count.
        AccessoriesPromotionSection(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(TWValues.literals.spacingXs)),
            promoCount = promotionCount,
            onPromoClick = { onPromoClick() }
        )
        Spacer(Modifier.height(TWValues.literals.spacingM))
    }
}
