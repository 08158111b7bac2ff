package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.valsaro.commerce.presentation.screens.accessories.AccessoriesWidget

@Composable
fun accessoriesContent(
    state: ProductDetailState,
    accessoriesFocusRequester: FocusRequester,
    onAccessorySelectionDone: (Boolean) -> Unit,
    onHasNoAccessories: (Boolean) -> Unit,
    onAccessoriesAnimationComplete: () -> Unit
) {
    val productInfo = state.productDeviceInfo
    val skuCode = productInfo.selectedProductSKU?.skuCode
    AnimatedVisibility(visible = skuCode != null) {
        Column {
            TWDivider(modifier = Modifier.fillMaxWidth())
            AccessoriesWidget(
                familyName = productInfo.manufacturerName + " " + productInfo.familyName,
                productId = skuCode,
                requester = accessoriesFocusRequester,
                onAccessorySelectionDone = onAccessorySelectionDone,
                hasNoAccessories = onHasNoAccessories,
                onDismiss = onAccessoriesAnimationComplete
            )
        }
    }
}
