package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLargeAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import com.valsaro.commerce.presentation.components.CommerceCustomTabSwitch
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroup

/**
 * The storage section: monthly or full payment, then one radio button per storage of the
 * selected colour with its price.
 */
@Composable
internal fun ProductMemoryStorageWithPrice(
    isPromoFirst: Boolean,
    detailState: ProductDeviceInfo,
    isPromotionApplied: Boolean,
    onMemoryOptionChange: (MemoryWithPrice) -> Unit,
    onPaymentOptionChange: (PaymentOption) -> Unit,
    focusRequester: FocusRequester
) {
    Column(Modifier.padding(horizontal = TWValues.literals.cardPaddingHorizontal)) {
        MemoryHeaderSection(deviceInfo = detailState, focusRequester = focusRequester)
        val language = LocalLanguageService.current
        CommerceCustomTabSwitch(
            modifier = Modifier.fillMaxWidth(),
            tabList = listOf(language.getFormattedString(R.string.pdp_payment_monthly), language.getFormattedString(R.string.pdp_payment_full)),
            selectedTabPosition = if (detailState.paymentOption == PaymentOption.EIP) 0 else 1,
            onTabChanged = PaymentOptionChangeLambda(onPaymentOptionChange)
        )
        TMOStyledRadioGroup(
            modifier = Modifier.semantics(properties = MemoryCollectionSemanticsLambda(detailState.memoryWithPricesList))
        ) {
            ProductMemoryStorageWithPriceRadioGroupContent(detailState.memoryWithPricesList, detailState, onMemoryOptionChange)(this)
        }
    }
}

@Composable
internal fun MemoryHeaderSection(deviceInfo: ProductDeviceInfo, focusRequester: FocusRequester) {
    TWText(
        text = LocalLanguageService.current.getFormattedString(R.string.pdp_storage_title) + " " + deviceInfo.selectedVariantKeys.memoryStorage,
        modifier = Modifier.focusRequester(focusRequester).semantics { heading() },
        style = getLargeAltTextStyle()
    )
}
