package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion
import com.valsaro.commerce.presentation.screens.pdp.bottomsheets.ViewPromotionBottomSheet

/**
 * The promotion of the selected device: the trade-in promotion when there is one, else the first
 * available promotion; nothing without one.
 */
@Composable
internal fun PromotionContent(
    state: ProductDetailState,
    onViewPromotionDetail: () -> Unit,
    focusRequester: FocusRequester,
) {
    val promotion = state.tradeInPromotion ?: state.availablePromotions.firstOrNull() ?: return
    PromotionSection(
        title = state.promotionLabel,
        statusLabel = state.promotionAppliedLabel,
        isApplied = state.isPromotionApplied,
        promoName = promotion.promoDisplayName.orEmpty(),
        promoId = promotion.promoId.orEmpty(),
        promotionalSavings = promotion.discountValue?.display,
        credits = promotion.promotionalCredits?.firstOrNull()?.display.orEmpty(),
        description = promotion.promoDescription.orEmpty(),
        linkLabel = state.promotionViewLabel.ifEmpty { LocalLanguageService.current.getFormattedString(R.string.shop_promotions) },
        productDeviceInfo = state.productDeviceInfo,
        promotion = promotion,
        isBrowseFirst = state.isBrowseFirst,
        onViewPromotionDetail = onViewPromotionDetail,
        focusRequester = focusRequester
    )
}

@Composable
internal fun PromotionSection(
    title: String,
    statusLabel: String,
    isApplied: Boolean,
    promoName: String,
    promoId: String,
    promotionalSavings: String?,
    credits: String,
    description: String,
    linkLabel: String,
    productDeviceInfo: ProductDeviceInfo?,
    promotion: ApplicablePromotion,
    isBrowseFirst: Boolean,
    onViewPromotionDetail: () -> Unit,
    focusRequester: FocusRequester?
) {
    val viewPromotionBottomSheet = remember(calculation = PromotionSectionBottomSheetState)
    Column(Modifier.padding(horizontal = TWValues.literals.cardPaddingHorizontal).focusRequester(focusRequester ?: FocusRequester())) {
        TWText(text = title, modifier = Modifier.semantics(properties = PromotionSectionSemantics1), style = getLargeAltTextStyle())
        if (isApplied) TWText(text = statusLabel, style = getSmallTextStyle())
        TWText(text = promoName, style = getBodyTextStyle())
        promotionalSavings?.let { TWText(text = it, style = getSmallTextStyle()) }
        if (credits.isNotEmpty()) TWText(text = credits, style = getSmallTextStyle())
        TWText(text = description, style = getSmallTextStyle())
        TWText(
            text = linkLabel,
            modifier = Modifier
                .semantics(properties = PromotionSectionSemantics3)
                .clickable(onClick = PromotionSectionViewDetailAction(promoId, isBrowseFirst, onViewPromotionDetail, viewPromotionBottomSheet)),
            style = getSmallTextStyle(),
            color = LocalTWTheme.current.currentColours().accent.accent
        )
    }
    if (viewPromotionBottomSheet.value) {
        ViewPromotionBottomSheet(
            familyName = productDeviceInfo?.familyName.orEmpty(),
            imageUrl = productDeviceInfo?.selectedVariantKeys?.productImages?.firstOrNull()?.url.orEmpty(),
            productPromotionList = listOf(promotion),
            onDismissRequest = PromotionSectionDismissSheet(viewPromotionBottomSheet),
            onShopNowClicked = PromotionSectionDismissSheetAlt(viewPromotionBottomSheet),
            onAnalytics = PromotionSectionEventLogger
        )
    }
}
