/*
 * Renders the accessories section inside an animated visibility scope: a full-width divider, then
 * an AccessoriesWidget fed from the product detail state. The class holds the state, the focus
 * requester and the callbacks. Content only reads the state and passes the callbacks on unchanged,
 * so selection and done events go straight back to whoever built this object.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.valsaro.commerce.presentation.screens.accessories.AccessoriesWidget

private class AccessoriesAnimatedContent(
    private val state: ProductDetailState,
    private val focusRequester: FocusRequester,
    private val onAccessorySelectionDone: (Boolean) -> Unit,
    private val hasAccessories: (Boolean) -> Unit,
    private val onDoneClicked: () -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        TWDivider(modifier = Modifier.fillMaxWidth())

        val skuCode = state.productDeviceInfo.selectedProductSKU?.skuCode
        val productInfo = state.productDeviceInfo
        // Joins the manufacturer and family names with one space, for example "Acme" and "Nova 5"
        // give "Acme Nova 5".
        val familyName = buildString {
            append(productInfo.manufacturerName)
            append(" ")
            append(productInfo.familyName)
        }
        val manufacturerName =
            state.productDeviceInfo.manufacturerName

        AccessoriesWidget(
            skuCode = skuCode,
            familyName = familyName,
            manufacturerName = manufacturerName,
            focusRequester = focusRequester,
            onAccessorySelectionDone = onAccessorySelectionDone,
            hasAccessories = hasAccessories,
            onDoneClicked = onDoneClicked
        )
    }
}
