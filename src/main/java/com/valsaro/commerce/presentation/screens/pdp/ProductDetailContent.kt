package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLargeAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.ProductFamily
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.commerce.presentation.components.CommerceCustomColumnGridList
import com.valsaro.commerce.presentation.components.CommerceImageLoader
import com.valsaro.commerce.presentation.screens.pdp.bottomsheets.SpecificationBottomSheet

/**
 * The device section: the selected colour's images, the name with its specification link, and
 * the colour swatches.
 */
@Composable
internal fun ProductDetailContent(
    state: ProductDetailState,
    onColorChange: (ColorOptionViewData) -> Unit,
    onSpecificationLinkClick: (String) -> Unit,
    onViewSpecificationClick: () -> Unit,
    onEvent: (ProductDetailEvent) -> Unit,
    focusRequester: FocusRequester,
) {
    val device = state.productDeviceInfo
    Column(Modifier.focusRequester(focusRequester).padding(horizontal = TWValues.literals.cardPaddingHorizontal)) {
        CommerceImageLoader(device.selectedVariantKeys.productImages, selectedColor = device.selectedVariantKeys.colorName)
        ProductAttributes(
            manufacturerName = device.manufacturerName,
            familyName = device.familyName,
            productInfo = state.productInfo,
            onSpecificationLinkClick = ProductDetailContentLinkClick(onSpecificationLinkClick),
            onViewSpecificationClick = onViewSpecificationClick,
            onEvent = onEvent
        )
        ProductColorSwatch(state = state, onColorChange = onColorChange)
    }
}

@Composable
internal fun ProductAttributes(
    manufacturerName: String,
    familyName: String,
    productInfo: ProductFamily?,
    onSpecificationLinkClick: (String) -> Unit,
    onViewSpecificationClick: () -> Unit,
    onEvent: (ProductDetailEvent) -> Unit
) {
    val specificationBottomSheet = remember(calculation = ProductAttributesSpecificationSheetState)
    TWText(text = manufacturerName, style = getSmallTextStyle())
    TWText(text = familyName, modifier = Modifier.semantics { heading() }, style = getLargeAltTextStyle())
    TWText(
        text = LocalLanguageService.current.getFormattedString(R.string.specification),
        modifier = Modifier.clickable(
            onClick = ProductAttributesViewSpecificationClick(productInfo, onViewSpecificationClick, onEvent, familyName, specificationBottomSheet)
        ),
        style = getSmallTextStyle(),
        color = LocalTWTheme.current.currentColours().accent.accent
    )
    if (specificationBottomSheet.value && productInfo != null) {
        SpecificationBottomSheet(
            onDismissRequest = ProductAttributesCloseSheet(specificationBottomSheet),
            productInfo = productInfo,
            onSpecificationLinkClick = ProductAttributesSpecificationLinkClick(onSpecificationLinkClick),
            onAnalytics = ProductAttributesLogEvent(onEvent, familyName)
        )
    }
}

@Composable
internal fun ProductColorSwatch(
    state: ProductDetailState,
    onColorChange: (ColorOptionViewData) -> Unit,
) {
    val device = state.productDeviceInfo
    TWText(
        text = device.selectedVariantKeys.colorName,
        modifier = Modifier.semantics { heading() },
        style = getSmallTextStyle()
    )
    CommerceCustomColumnGridList(
        modifier = Modifier.semantics(properties = ProductColorSwatchSemantics()),
        itemsCount = device.colorOptions.size,
        columnCount = 4,
        content = ProductColorSwatchItem(device.colorOptions, device.selectedVariantKeys.colorName, onColorChange)
    )
    if (device.productUnavailableStatus.isNotEmpty()) {
        val statusColor = LocalTWTheme.current.currentColours().errorColors.error
        Row {
            ProductColorSwatchIcon(statusColor)()
            ProductColorSwatchStatusText(state, statusColor)()
        }
    }
}
